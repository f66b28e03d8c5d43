/*
 * Part of the stand-in for the servers the app talks to (see Standin). No server stands behind these:
 * the addresses and answer formats of those servers are hidden strings in the app, so this class takes
 * them at run time from the app's own encoded constants, through the app's own helpers (the same
 * literals as the callers named below). Their plain text is written nowhere.
 */
package standin;

import app.util.AppHelper;
import app.util.StringDecoder;

final class AppNames {

    // CheckUrlCoroutine: the page that sets the session cookies, its JSON API, the API's answer keys
    // (indexed as the app indexes them), the request headers that carry the session
    final String pageUrl = AppHelper.INSTANCE.decodeAfterPrefix("Z1caHR0cHM6Ly9zc3N0aWsubGl2ZQ==");
    final String apiUrl = AppHelper.INSTANCE.decodeAfterPrefix("X3caHR0cHM6Ly9zc3N0aWsubGl2ZS9hcGkvY29udmVydA==");
    final String[] apiKeys = AppHelper.INSTANCE.decodeAfterPrefix("V5adXJsO21ldGE7dGh1bWI7dGl0bGU7bmFtZTtleHQ7dHlwZQ==").split(";");
    final String xsrfHeader = StringDecoder.INSTANCE.getInstance().decodeUtf8("eC14c3JmLXRva2Vu");
    final String cookieHeader = StringDecoder.INSTANCE.getInstance().decodeUtf8("Y29va2ll");

    // VideoApi: the fallback API, its form field names, its answer keys
    final String fallbackUrl = AppHelper.INSTANCE.decodeAfterPrefix("v1aaHR0cHM6Ly93d3cudGlrd20uY29tL2FwaS8=");
    final String[] fallbackForm = StringDecoder.INSTANCE.getInstance().decodeUtf8("dXJsLGNvdW50LDEyLGN1cnNvciwwLHdlYiwxLGhkLDE=").split(",");
    final String[] fallbackKeys = AppHelper.INSTANCE.decodeAfterPrefix("b2QY29kZSxkYXRhLG1zZyxkYXRhLHN1Y2Nlc3MsaWQsdGl0bGUsY292ZXIsd21wbGF5LGhkcGxheSxtdXNpYw==").split(",");

    // AdsTypeLoader, LfAppsFetcher, PurchaseChecker
    final String updateUrl = AppHelper.INSTANCE.decodeBase64("aHR0cDovL2Fkcy5saWZvcnRlLmNvbS9hcGkvYXBwL3YxL0FwcEdldEFkc1R5cGVCeVBvc2l0aW9u");
    final String moreAppsUrl = AppHelper.INSTANCE.decodeBase64("aHR0cHM6Ly9hcGkubGlmb3J0ZS5jb20vYXBpL2Fkcy92MS9HZXRBcHBzUmVsYXRpdmVOZXc=");
    final String purchaseUrl = AppHelper.INSTANCE.decodeBase64("aHR0cHM6Ly9hcGkubGlmb3J0ZS5jb20vYXBpL2FwcC92MS9MRkNoZWNrSUFQ");
}
