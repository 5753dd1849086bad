package app.staples.mobile.cfa.nudata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvolia.nudetect.MobileNuCaptchaRequest;
import com.solvolia.nudetect.NuDetectSDK;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import standin.StandInServer;

/**
 * The captcha that registration falls back to: the risk check asks for one, NuDetectSDK reads the
 * challenge from the payload, the player shows it, and the registration goes through once it comes
 * back with the right answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaTest {
  private StandInServer server;

  @Before
  public void configure() throws Exception {
    server = StandInServer.start();
    ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    Configurator document = mapper.readValue(new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class);
    AppConfigurator.getInstance().setConfigurator(document);
    // Access keeps its adapters: a fresh one for this server
    ReflectionHelpers.setStaticField(Access.class, "instance", null);
  }

  @After
  public void stop() {
    server.stop();
  }

  private static TokenObject register(CreateUserLogin login) throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    Access.getInstance().getChapiAPI(true).registerUser(login, "score", new Callback<TokenObject>() {
      @Override
      public void success(TokenObject tokenObject, Response response) {
        result.set(tokenObject);
      }

      @Override
      public void failure(RetrofitError error) {
        result.set(error);
      }
    });
    for (int i = 0; i < 100 && result.get() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return (TokenObject) result.get();
  }

  @Test
  public void registrationFromARiskyDomainAnswersTheCaptchaOnce() throws Exception {
    CreateUserLogin login = new CreateUserLogin("carol@risky.example", "Secret123!");
    TokenObject challenged = register(login);
    assertTrue(challenged.isShowCaptcha());

    NuDetectSDK sdk = NuDetectSDK.getInstance();
    sdk.readPayload(challenged.getNdPayload());
    MobileNuCaptchaRequest request = sdk.getCaptchaRequest();
    assertEquals(server.url() + "/nudata/challenge", request.getChallengeBaseUrl());

    CaptchaPlayer player = new CaptchaPlayer(RuntimeEnvironment.getApplication(), null);
    assertEquals(View.INVISIBLE, player.getVisibility());
    player.setup(request);
    assertEquals(View.VISIBLE, player.getVisibility());
    assertEquals(request.getToken(), player.getToken());

    // A wrong answer gets a new challenge
    login.setAnswer("wrong");
    login.setToken(player.getToken());
    TokenObject again = register(login);
    assertTrue(again.isShowCaptcha());

    sdk.readPayload(again.getNdPayload());
    player.setup(sdk.getCaptchaRequest());
    // The user reads the word off the challenge image
    String word = server.challengeWord(player.getToken());
    login.setAnswer(word);
    login.setToken(player.getToken());
    TokenObject registered = register(login);
    assertFalse(registered.isShowCaptcha());
    assertNotNull(registered.getWCToken());
  }
}
