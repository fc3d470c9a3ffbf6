/*
 * Checks what the app sets up at start under Robolectric: that the application is MyApp with an
 * indexed default EventBus, that the main Retrofit client stamps the logged-in user's identity
 * headers while the second client does not, and that both clients carry the response interceptor.
 * It then checks that the splash screen hands over to login and that mode select gets its view
 * models from Hilt. The client checks send a request through each builder's interceptors and
 * capture it at the end of the chain, so nothing reaches the network.
 */
package com.zalroria.sukimapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.common.app.retrofit.RetrofitManager;
import com.common.app.retrofit.RetrofitManagers;
import com.zalroria.sukimapad.interceptor.HttpResponseInterceptor;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.model.entity.User;
import com.zalroria.sukimapad.ui.login.LoginActivity;
import com.zalroria.sukimapad.ui.main.SelectModeActivity;
import com.zalroria.sukimapad.ui.splash.SplashActivity;
import com.zalroria.sukimapad.ui.store.StoreSetViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithIndexedBusAndIdentityHeadersOnTheMainClientOnly() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MyApp);
        // EventBus's toString reports how many subscriber indexes it holds, so this asserts that
        // exactly one index was added to the default bus.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));

        User user = new User();
        user.setToken("tok-1");
        user.setUserId("7");
        // The headers checked below come from this user: token tok-1 must arrive as Signature and
        // id 7 as User-Id.
        AccountManager.setUser(user);
        Request main = sentThrough(RetrofitManager.getOkhttpClientBuilder());
        assertEquals("1", main.header("Saas-Customer"));
        assertEquals("tok-1", main.header("Signature"));
        assertEquals("7", main.header("User-Id"));
        // The second client is built with the same user set but must send no Signature header.
        assertNull(sentThrough(RetrofitManagers.getOkhttpClientBuilder()).header("Signature"));
        assertTrue(hasResponseWatch(RetrofitManager.getOkhttpClientBuilder()));
        assertTrue(hasResponseWatch(RetrofitManagers.getOkhttpClientBuilder()));
    }

    @Test
    public void launcherOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modeSelectGetsItsViewModelsFromHilt() {
        SelectModeActivity select = Robolectric.buildActivity(SelectModeActivity.class).setup().get();
        assertTrue(select.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        // Only Hilt's map can build a view model that takes MainModel.
        StoreSetViewModel store = new ViewModelProvider(select).get(StoreSetViewModel.class);
        // The field is set only if the view model was built with its MainModel, so a non-null
        // value shows Hilt's factory made it.
        assertNotNull(ReflectionHelpers.getField(store, "mMainModel"));
    }

    /**
     * True when any of the builder's application interceptors is an HttpResponseInterceptor.
     */
    private static boolean hasResponseWatch(OkHttpClient.Builder builder) {
        return builder.interceptors().stream().anyMatch(i -> i instanceof HttpResponseInterceptor);
    }

    /** The request as the client's interceptors leave it; the last interceptor answers "0000". */
    private static Request sentThrough(OkHttpClient.Builder builder) throws Exception {
        // A one-element array lets the lambda hand back the request it saw.
        Request[] seen = new Request[1];
        // newBuilder copies the built client's settings, so the capturing interceptor is added
        // only to this client and not to the shared builder. Because it is added last, it sees the
        // request after every earlier interceptor has changed it, and it answers without calling
        // proceed.
        OkHttpClient client = builder.build().newBuilder().addInterceptor(chain -> {
            seen[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":\"0000\"}", MediaType.get("application/json")))
                    .build();
        }).build();
        // The loopback URL is never contacted because the last interceptor never proceeds; closing
        // the response releases its body.
        client.newCall(new Request.Builder().url("http://127.0.0.1:18486/app_version").build()).execute().close();
        return seen[0];
    }
}
