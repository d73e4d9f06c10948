/*
 * Calls RemoteDataStore's WebApi against TestServer and checks the reply codes and data, with 200
 * as acceptance and 201 as refusal throughout. Each call ends in blockingFirst, so every request
 * finishes before the next line runs. Requests are built with CommonContract.jsonBody from
 * key/value pairs. The token stored in SharedPreferencesUtil decides whether a call counts as
 * logged in, as the feedback test shows by clearing it.
 */
package com.lw.commonsdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.auth0.android.jwt.JWT;
import com.lw.TestServer;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The server's rules, through the app's own WebApi against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {
    private WebApi api;
    /**
     * JUnit makes a new instance for every test, so each test gets its own random account.
     */
    private final String account = "user-" + UUID.randomUUID() + "@example.com";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Initialised before the API is fetched; the feedback test then stores its token here.
        SharedPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
        api = RemoteDataStore.getInstance();
    }

    /**
     * Returns the whole response so callers can check the code as well as the data.
     */
    private BaseResponseEntity<UserInfoEntity> register(String password) {
        return api.register(CommonContract.jsonBody("account", account, "password", password)).blockingFirst();
    }

    @Test
    public void registerThenLoginGivesATokenOfTheAppsIssuerAndWrongPasswordOrTakenAccountAreRefused() {
        assertEquals(200, register("abc123").getCode());
        // Registering the same account a second time is refused with 201.
        assertEquals("a taken account", 201, register("abc123").getCode());
        assertEquals(201, api.login(CommonContract.jsonBody("account", account, "password", "wrong1")).blockingFirst().getCode());

        UserInfoEntity user = api.login(CommonContract.jsonBody("account", account, "password", "abc123")).blockingFirst().getData();
        assertEquals(account, user.getUsername());
        // The login token is a JWT, and its issuer claim must be "linwearV2".
        assertEquals("linwearV2", new JWT(user.getToken()).getIssuer());
    }

    @Test
    public void forgottenPasswordNeedsTheCaptchaThatWasSent() {
        register("abc123");
        // The server prints the captcha to standard output, so System.out is captured during
        // sendCode and put back in finally even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            api.sendCode(CommonContract.jsonBody("account", account)).blockingFirst();
        } finally {
            System.setOut(out);
        }
        // Keeps the six digits that follow "captcha for <account>: ", with the account's dots
        // escaped. (?s) lets .* run across line breaks; if nothing matches, the whole log is left
        // in place and the checks below fail.
        String captcha = log.toString().replaceAll("(?s).*captcha for " + account.replace(".", "\\.") + ": (\\d{6}).*", "$1");
        // The wrong code is 000000, or 111111 when the real captcha happens to be 000000, so it
        // always differs from the one sent.
        assertEquals(201, api.checkCode(CommonContract.jsonBody("account", account, "code", "000000".equals(captcha) ? "111111" : "000000")).blockingFirst().getCode());
        assertEquals(200, api.checkCode(CommonContract.jsonBody("account", account, "code", captcha)).blockingFirst().getCode());
        // The same captcha is accepted again after checkCode, so checking it does not use it up.
        assertEquals(200, api.changePassword(CommonContract.jsonBody("account", account, "password", "new123", "code", captcha)).blockingFirst().getCode());
        assertEquals(200, api.login(CommonContract.jsonBody("account", account, "password", "new123")).blockingFirst().getCode());
    }

    @Test
    public void feedbackIsListedForItsUserWithTheUploadedFile() throws Exception {
        // Stores the token from registration so the upload and feedback calls below count as this
        // user's.
        SharedPreferencesUtil.getInstance().setUserToken(register("abc123").getData().getToken());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "log.zip",
                RequestBody.create(MediaType.parse("application/zip"), "zipped logs".getBytes()));
        String url = api.uploadFile(3, part).blockingFirst().getData().getUrl();
        // Fetching the returned URL gives back the uploaded bytes unchanged.
        assertEquals("zipped logs", api.downloadOta(url).map(okhttp3.ResponseBody::string).blockingFirst());

        api.feedback(CommonContract.jsonBody("title", "Connection", "content", "drops", "logUrl", url)).blockingFirst();
        assertEquals("Connection", api.getFeedbackRecord().blockingFirst().getData().getList().get(0).getTitle());
        assertTrue(api.getFeedbackRecord().blockingFirst().getData().getList().get(0).getUpdatedAt() > 0);

        SharedPreferencesUtil.getInstance().setUserToken("");
        // Once the token is cleared, the listing is refused with 201.
        assertEquals("no token, no list", 201, api.getFeedbackRecord().blockingFirst().getCode());
    }

    @Test
    public void listsComeFromTheDataFilesAndOnlyNewerFirmwareIsOffered() {
        // The first device listed for 2 carries sdk type 2.
        assertEquals(2, api.getBleDevice(2).blockingFirst().getData().getList().get(0).getSdkType());
        assertNotNull(api.getOta("2001", "1.0.0").blockingFirst().getData().getOtaName());
        // Unlike the presenter, the raw call gives null data when no newer firmware exists.
        assertNull(api.getOta("2001", "1.1.0").blockingFirst().getData());
        // The forecast for these coordinates has three entries.
        assertEquals(3, api.getWeather("114.1", "22.5").blockingFirst().getData().getForecast().size());
    }
}
