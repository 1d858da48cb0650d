package com.telravo.joe.misshome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.MissHomeServer;

/**
 * The program's start under Robolectric, its host: starts the back-end replacement, the Application and the
 * launcher activity the manifest names, then plays the user's part from the script named by -Dapp.script
 * (one action a line: tap, tapnth N, type, back, submit, swipe, push, wait, photo PATH (a picture in the gallery), camera (the
 * camera app answers the app's last call), download (the download service fetches what the app enqueued and
 * broadcasts its completion), js NAME METHOD (the shown page calls the app's bridge), rotate (turns the device; a screen
 * not declaring the change is recreated), rate ID STARS (a touch on that star of a rating bar), tapin N ID (the n-th
 * clickable view inside the views of that id), notification (opens the newest notification the app posted), shot,
 * launch), printing the foreground screen after each.
 * {sms:PHONE} in a line stands for the last SMS code the back end sent to that phone.
 * Run: mvn -q test -Dtest=LaunchApp -Dapp.script=run.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = AppHost.DownloadService.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        MissHomeServer server = MissHomeServer.start();
        AppHost host = new AppHost(System.out);
        host.launch();
        host.print();
        String script = System.getProperty("app.script");
        // Without -Dapp.script, the run only launches the app and prints the first screen.
        if (script == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            // Blank lines and lines starting with # are skipped.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // WeChat lines are handled here, not by perform; 7 is the length of "wechat ".
            if (line.trim().startsWith("wechat ")) {
                // the user signs in in WeChat: its answer carries this auth code
                com.tencent.mm.opensdk.openapi.WXAPIFactory.setAuthCodeForTest(line.trim().substring(7));
                continue;
            }
            // For example, "type code_et {sms:13800000001}" becomes the last code sent to that
            // phone. replaceAll fills every placeholder with the code of the first phone found.
            java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms:(\\d+)\\}").matcher(line);
            host.perform(sms.find() ? sms.replaceAll(String.valueOf(server.lastCode(sms.group(1)))) : line);
            host.print();
        }
    }
}
