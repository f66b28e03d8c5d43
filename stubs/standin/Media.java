/*
 * Part of the stand-in for the servers the app talks to (see Standin): the media files that the
 * link-check services list and the more-apps list shows, which the stand-in makes itself, small, at
 * run time: a JPEG thumbnail and a PNG icon (javax.imageio), an MP3 of silent MPEG-1 Layer III frames
 * and an MP4 holding a few H.264 frames (I_PCM macroblocks, so no codec is needed to write them).
 * The same key always gives the same bytes.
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

    private static final int W = 64;
    private static final int H = 64;
    private static final int FRAMES = 10;
    private static final int FPS = 5;

    /** A 64x64 H.264 video (baseline, every frame an IDR of I_PCM macroblocks) in an MP4 container. */
    static byte[] mp4(String key) {
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        byte[][] samples = new byte[FRAMES][];
        for (int i = 0; i < FRAMES; i++) {
            byte[] slice = nal(0x65, idrSlice(i, key.hashCode()));
            samples[i] = concat(int32(slice.length), slice);
        }
        byte[] ftyp = box("ftyp", ascii("isom"), int32(512), ascii("isomiso2avc1mp41"));
        byte[] moov = moov(sps, pps, samples, 0);
        int dataOffset = ftyp.length + moov.length + 8;
        moov = moov(sps, pps, samples, dataOffset);
        return concat(ftyp, moov, box("mdat", concat(samples)));
    }

    private static byte[] moov(byte[] sps, byte[] pps, byte[][] samples, int dataOffset) {
        int duration = FRAMES * 1000 / FPS;
        byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = box("mvhd", int32(0), int32(0), int32(0), int32(1000), int32(duration), int32(0x10000), int16(0x100),
                new byte[10], matrix, new byte[24], int32(2));
        byte[] tkhd = box("tkhd", int32(3), int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix, int32(W << 16), int32(H << 16));
        byte[] mdhd = box("mdhd", int32(0), int32(0), int32(0), int32(1000), int32(duration), int16(0x55C4), int16(0));
        byte[] hdlr = box("hdlr", int32(0), int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] avcC = box("avcC", new byte[] {1, 66, 0, 30, (byte) 0xFF, (byte) 0xE1}, int16(sps.length), sps,
                new byte[] {1}, int16(pps.length), pps);
        byte[] compressor = new byte[32];
        byte[] avc1 = box("avc1", new byte[6], int16(1), int16(0), int16(0), new byte[12], int16(W), int16(H),
                int32(0x480000), int32(0x480000), int32(0), int16(1), compressor, int16(0x18), int16(0xFFFF), avcC);
        byte[] stsd = box("stsd", int32(0), int32(1), avc1);
        byte[] stts = box("stts", int32(0), int32(1), int32(FRAMES), int32(1000 / FPS));
        byte[] stsc = box("stsc", int32(0), int32(1), int32(1), int32(FRAMES), int32(1));
        byte[][] sizes = new byte[FRAMES][];
        for (int i = 0; i < FRAMES; i++) sizes[i] = int32(samples[i].length);
        byte[] stsz = box("stsz", int32(0), int32(0), int32(FRAMES), concat(sizes));
        byte[] stco = box("stco", int32(0), int32(1), int32(dataOffset));
        byte[] stbl = box("stbl", stsd, stts, stsc, stsz, stco);
        byte[] dinf = box("dinf", box("dref", int32(0), int32(1), box("url ", int32(1))));
        byte[] minf = box("minf", box("vmhd", int32(1), new byte[8]), dinf, stbl);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
        return box("moov", mvhd, trak);
    }

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0).u(8, 30);         // profile_idc baseline, constraints, level_idc 3.0
        b.ue(0);                             // seq_parameter_set_id
        b.ue(0);                             // log2_max_frame_num_minus4
        b.ue(2);                             // pic_order_cnt_type
        b.ue(1);                             // max_num_ref_frames
        b.u(1, 0);                           // gaps_in_frame_num_value_allowed_flag
        b.ue(W / 16 - 1).ue(H / 16 - 1);     // picture size in macroblocks
        b.u(1, 1).u(1, 1).u(1, 0).u(1, 0);   // frame_mbs_only, direct_8x8_inference, no cropping, no VUI
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0);                       // pic_parameter_set_id, seq_parameter_set_id
        b.u(1, 0).u(1, 0);                   // CAVLC, bottom_field_pic_order_in_frame_present_flag
        b.ue(0).ue(0).ue(0);                 // one slice group, default reference counts
        b.u(1, 0).u(2, 0);                   // no weighted prediction
        b.se(0).se(0).se(0);                 // pic_init_qp, pic_init_qs, chroma_qp_index_offset
        b.u(1, 0).u(1, 0).u(1, 0);           // no deblocking control, constrained_intra_pred, redundant_pic_cnt
        return b.trailing();
    }

    /** One IDR picture: an I slice whose every macroblock is I_PCM, a bar moving across a tinted frame. */
    private static byte[] idrSlice(int index, int seed) {
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0);                 // first_mb_in_slice, slice_type I, pic_parameter_set_id
        b.u(4, 0);                           // frame_num
        b.ue(index);                         // idr_pic_id
        b.u(1, 0).u(1, 0);                   // dec_ref_pic_marking: no_output_of_prior_pics, long_term_reference
        b.se(0);                             // slice_qp_delta
        int cb = 64 + (seed & 0x7f);
        int cr = 64 + ((seed >> 8) & 0x7f);
        int bar = index * W / FRAMES;
        for (int mby = 0; mby < H / 16; mby++) {
            for (int mbx = 0; mbx < W / 16; mbx++) {
                b.ue(25);                    // mb_type I_PCM
                b.align();
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        int px = mbx * 16 + x;
                        b.u(8, px >= bar && px < bar + 8 ? 235 : 16 + (mby * 16 + y) * 2);
                    }
                }
                for (int i = 0; i < 64; i++) b.u(8, cb);
                for (int i = 0; i < 64; i++) b.u(8, cr);
            }
        }
        return b.trailing();
    }

    /** A NAL unit: header byte, then the payload with emulation prevention bytes inserted. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros >= 2 && (v & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** An MSB-first bit writer with the Exp-Golomb codes of H.264. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int n = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(n - 1, 0).u(n, value + 1);
        }

        Bits se(int value) {
            return ue(value > 0 ? 2 * value - 1 : -2 * value);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] content = concat(parts);
        return concat(int32(content.length + 8), ascii(type), content);
    }

    private static byte[] int32(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }
}
