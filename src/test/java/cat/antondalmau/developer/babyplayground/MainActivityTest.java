/*
 * Robolectric tests for the main screen. On launch it should show the four game buttons with
 * artwork loaded through Glide, the "Ad" text that AdView.loadAd sets, and the Cast, language and
 * help menu items. Each button should start GameActivity with its type. A language item should
 * save the language, change the default locale and relaunch MainActivity, whose new instance must
 * then use that language, as the help screen must too. The Cast item should open the channel and
 * send the language on the first pick and close the channel on the second, and a resumed session
 * should also get the channel.
 */
package cat.antondalmau.developer.babyplayground;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rows follow BUTTONS; columns are indexes passed to assertButtonArtwork, with 0 the artwork
     * expected on a fresh launch and 1 after choosing Catalan.
     */
    private static final int[][] BUTTON_ART = {
            {R.drawable.btn_animals_en, R.drawable.btn_animals_ca, R.drawable.btn_animals_es},
            {R.drawable.btn_lletres_en, R.drawable.btn_lletres_ca, R.drawable.btn_lletres_es},
            {R.drawable.btn_numeros_en, R.drawable.btn_numeros_ca, R.drawable.btn_numeros_es},
            {R.drawable.btn_colors_en, R.drawable.btn_colors_ca, R.drawable.btn_colors_es}};
    private static final int[] BUTTONS = {R.id.button, R.id.button2, R.id.button3, R.id.button4};
    /**
     * TYPES[i] is the extra the button BUTTONS[i] must put on its GameActivity intent.
     */
    private static final String[] TYPES = {"animals", "letters", "numbers", "colors"};

    @Test
    public void launchShowsButtonsAdAndMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertButtonArtwork(activity, 0);
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
        Menu menu = menuOf(activity);
        for (int id : new int[]{R.id.media_route_menu_item, R.id.lang_ca, R.id.lang_es, R.id.lang_en, R.id.help}) {
            assertNotNull(menu.findItem(id));
        }
    }

    @Test
    public void eachButtonStartsItsGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass reads the
            // intent started by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(TYPES[i], started.getStringExtra("type"));
        }
    }

    @Test
    public void languageItemStoresLanguageAndRelaunches() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menuOf(activity).performIdentifierAction(R.id.lang_ca, 0);

        assertEquals("ca", activity.getPreferences(MainActivity.MODE_PRIVATE).getString("language", null));
        // Choosing Catalan also sets the process default locale to Catalan in Spain.
        assertEquals(new Locale("ca", "ES"), Locale.getDefault());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // getPreferences is keyed by activity class, so the new instance reads the stored "ca" and
        // shows Catalan artwork and strings.
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertButtonArtwork(relaunched, 1);
        assertEquals("Ajuda", relaunched.getString(R.string.help));
    }

    @Test
    public void helpOpensHelpTextInChosenLanguage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menuOf(activity).performIdentifierAction(R.id.lang_es, 0);
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        menuOf(relaunched).performIdentifierAction(R.id.help, 0);

        Intent help = shadowOf(relaunched).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        String text = ((TextView) helpActivity.findViewById(R.id.helpText)).getText().toString();
        // Passing the text as the message shows the actual help text on failure.
        assertTrue(text, text.startsWith("Elige un juego"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void castItemOpensChannelAndSendsLanguageThenCloses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        // With no session current, picking the Cast item starts one, and MainActivity's session
        // listener opens the static channel and sends the language.
        menuOf(activity).performIdentifierAction(R.id.media_route_menu_item, 0);

        assertNotNull(MainActivity.mBabyCastChannel);
        assertEquals(activity.getString(R.string.cast_namespace), MainActivity.mBabyCastChannel.getNamespace());
        assertTrue(logged("Sended: lang_en"));

        // A second pick ends the current session, after which the channel must be cleared.
        menuOf(activity).performIdentifierAction(R.id.media_route_menu_item, 0);
        assertNull(MainActivity.mBabyCastChannel);

        // A running session that the framework resumes, as after a process restart, gets them too.
        Field listenerField = MainActivity.class.getDeclaredField("mSessionManagerListener");
        listenerField.setAccessible(true);
        SessionManagerListener<CastSession> listener = (SessionManagerListener<CastSession>) listenerField.get(activity);
        Constructor<CastSession> sessionConstructor = CastSession.class.getDeclaredConstructor();
        sessionConstructor.setAccessible(true);
        CastSession resumed = sessionConstructor.newInstance();
        ShadowLog.clear();
        listener.onSessionResumed(resumed, false);
        assertNotNull(MainActivity.mBabyCastChannel);
        assertTrue(logged("Sended: lang_en"));
        // mBabyCastChannel is static and outlives this activity, so the resumed session is ended
        // here rather than left open.
        listener.onSessionEnded(resumed, 0);
    }

    private static Menu menuOf(MainActivity activity) {
        // The menu is read from the AppCompat toolbar with id action_bar, the one that holds the
        // items the activity inflated.
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    /**
     * Scans every log entry, since other lines may be logged after the one sought.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for Glide to show each button's image, and checks it loaded the language's artwork. */
    private static void assertButtonArtwork(MainActivity activity, int language) throws Exception {
        for (int b = 0; b < BUTTONS.length; b++) {
            ImageButton button = activity.findViewById(BUTTONS[b]);
            // Glide delivers its result on the main thread, so the loop idles the main looper
            // between 50 ms sleeps and gives up after 100 tries, about 5 seconds.
            for (int i = 0; i < 100 && !(button.getDrawable() instanceof GlideBitmapDrawable); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(button.getDrawable() instanceof GlideBitmapDrawable);
            // Glide keeps its request as the view's tag; its private "model" field holds the
            // drawable id it was asked to load.
            Object request = button.getTag();
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            assertEquals("button " + b, BUTTON_ART[b][language], model.get(request));
        }
    }
}
