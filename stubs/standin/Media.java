/*
 * Part of the stand-in for the servers the app talks to (see Standin): the media files that the
 * link-check services list and the more-apps list shows, which the stand-in makes itself, small, at
 * run time: a JPEG thumbnail and a PNG icon (javax.imageio), an MP3 of silent MPEG-1 Layer III frames
 * and, for the video, a short text body made from its key. The same key always gives the same bytes.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

final class Media {
    private Media() { }

    /** A picture in the key's colour with a light play mark; format "jpg" or "png". */
    static byte[] picture(String key, int width, int height, String format) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        int s = Math.min(width, height) / 3;
        g.fillPolygon(new int[] {width / 2 - s / 2, width / 2 - s / 2, width / 2 + s / 2},
                new int[] {height / 2 - s / 2, height / 2 + s / 2, height / 2}, 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Two seconds of silence: MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, all-zero side info and data. */
    static byte[] mp3() {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 77; i++) out.write(frame, 0, frame.length);
        return out.toByteArray();
    }

    /** A short body made from the key: nothing decodes the served video, saves compare its bytes. */
    static byte[] video(String key) {
        return ("stand-in video " + key + "\n").repeat(64).getBytes(StandardCharsets.US_ASCII);
    }
}
