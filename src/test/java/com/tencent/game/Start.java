/*
 * Robolectric entry point that starts the stub server on the port of the app's server_url,
 * launches UserBankManagerActivity once the config is loaded, and turns the screen into lines of
 * text. The tests reuse serve, launch, await and show, so these methods hold the order of steps:
 * serve first, then launch, which waits for every server call before returning the activity.
 */
package com.tencent.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.util.ConstantManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: serves -Ddata (stubs/sample.json by default), opens UserBankManagerActivity with the
 * extras -Dtype and -DisChoose, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        serve(System.getProperty("data", "stubs/sample.json"));
        show(launch(new Intent().putExtra("type", System.getProperty("type"))
                .putExtra("isChoose", Boolean.getBoolean("isChoose")))).forEach(System.out::println);
    }

    public static void serve(String dataFile) throws Exception {
        // The port is read from server_url, so the app's requests reach the loopback server
        // without changing the app.
        StubServer.start(dataFile, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    public static UserBankManagerActivity launch(Intent intent) {
        // Passing refresh as true forces a new fetch, so edits made to the served data since the
        // last launch reach the cached config.
        ConstantManager.getInstance().getSystemConfig(null, true, m -> {
        });
        await();
        // setup runs create, start and resume, and the second await lets the calls started there
        // reply and be delivered.
        UserBankManagerActivity activity = Robolectric.buildActivity(UserBankManagerActivity.class, intent).setup().get();
        await();
        return activity;
    }

    /**
     * Waits for the server calls, which run in turn on the single scheduler, and the main thread.
     */
    public static void await() {
        // Blocks on an empty task queued on the single scheduler, which runs tasks one at a time,
        // so it returns only after the server calls queued before it have finished.
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        // Main-thread deliveries can start new server calls, so the loop alternates between the
        // two until the main looper stays idle.
        while (!shadowOf(getMainLooper()).isIdle()) {
            shadowOf(getMainLooper()).idle();
            Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        }
    }

    public static List<String> show(Activity activity) {
        List<String> lines = new ArrayList<>();
        // isShown is false when the view or any of its ancestors is not visible.
        lines.add(activity.findViewById(R.id.layout_bank_type).isShown() ? "tabs shown" : "tabs hidden");
        RecyclerView list = activity.findViewById(R.id.bank_list);
        // Gives one line per child the list has laid out, not per item in its adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(text(list.getChildAt(i)).trim());
        }
        return lines;
    }

    private static String text(View view) {
        // A view that isn't a TextView contributes its content description instead.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // Each shown, non-empty piece ends in a space, hence the trim in show; a hidden view adds
        // no text, and its children, being hidden too, add none either.
        String texts = TextUtils.isEmpty(text) || !view.isShown() ? "" : text + " ";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += text(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
