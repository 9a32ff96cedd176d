/*
 * Home screen with four category buttons, each of which opens GameActivity with a "type" extra
 * naming its category. The saved language is read from the activity's preferences and applied to
 * the default locale and resources before the layout is inflated, and it also picks which
 * localized button images load. Menu items store a new language and relaunch the app; another item
 * opens HelpActivity. A Cast session is tracked in static fields, and a custom message channel is
 * opened on it whenever a session starts, resumes or is adopted on resume. When a session starts
 * or resumes, "lang_<code>" is sent over it, and the static sendMessage lets other classes send
 * through the same channel.
 */
package cat.antondalmau.developer.babyplayground;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.io.IOException;
import java.util.Locale;

import static android.content.ContentValues.TAG;

public class MainActivity extends AppCompatActivity {

    /**
     * A null value means no channel is open. startCustomMessageChannel sets it,
     * closeCustomMessageChannel clears it, and sendMessage does nothing but log while it is null.
     */
    public static BabyCastChannel mBabyCastChannel;

    public Context currentContext;
    /**
     * Set only by changeLocaleSettings to the raw stored value. onCreate compares it before any
     * other assignment, so changeLocaleSettings must run first.
     */
    public String current_lang;

    private static CastContext mCastContext;
    /**
     * Static, so the session survives the activity being recreated, and sendMessage can reach it
     * without an instance.
     */
    private static CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession castSession) {
            Log.d(TAG, "Trying to start session");
        }

        @Override
        public void onSessionStarted(CastSession castSession, String s) {
            Log.d(TAG, "Session started");
            // Order matters here: the channel can only open once mCastSession is set, and the
            // language message is only sent if that channel opened.
            mCastSession = castSession;
            invalidateOptionsMenu();
            startCustomMessageChannel();
            sendMessage("lang_"+current_lang);
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int i) {

        }

        @Override
        public void onSessionEnding(CastSession castSession) {

        }

        @Override
        public void onSessionEnded(CastSession castSession, int i) {
            Log.d(TAG, "Session ended");
            // Only the session being tracked is torn down, so an end event for some other session
            // leaves the current channel open.
            if (mCastSession == castSession) {
                cleanupSession();
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int i) {

        }

        @Override
        public void onSessionResuming(CastSession castSession, String s) {

        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean b) {
            Log.d(TAG, "Session resumed");
            mCastSession = castSession;
            invalidateOptionsMenu();
            startCustomMessageChannel();
            sendMessage("lang_"+current_lang);
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int i) {

        }
    };

    ImageButton btAnimals;
    ImageButton btLetters;

    ImageButton btNumbers;

    ImageButton btColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout inflates with the chosen locale's resources,
        // and before the language check below because it fills current_lang.
        changeLocaleSettings();

        currentContext = this;

        SharedPreferences langPref = getSharedPreferences("PrefFile",MODE_PRIVATE);


        setContentView(R.layout.activity_main);

        // banner
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // btns
        btAnimals = findViewById(R.id.button);
        btLetters = findViewById(R.id.button2);
        btNumbers = findViewById(R.id.button3);
        btColors = findViewById(R.id.button4);

        // Only "ca" and "es" get their own button images; any other stored value, including the
        // default "en", shows English ones.
        if (current_lang.equals("ca")) {
            Glide.with(currentContext).load(R.drawable.btn_animals_ca).into(btAnimals);
            Glide.with(currentContext).load(R.drawable.btn_lletres_ca).into(btLetters);
            Glide.with(currentContext).load(R.drawable.btn_numeros_ca).into(btNumbers);
            Glide.with(currentContext).load(R.drawable.btn_colors_ca).into(btColors);
        } else if (current_lang.equals("es")) {
            Glide.with(currentContext).load(R.drawable.btn_animals_es).into(btAnimals);
            Glide.with(currentContext).load(R.drawable.btn_lletres_es).into(btLetters);
            Glide.with(currentContext).load(R.drawable.btn_numeros_es).into(btNumbers);
            Glide.with(currentContext).load(R.drawable.btn_colors_es).into(btColors);
        } else {
            Glide.with(currentContext).load(R.drawable.btn_animals_en).into(btAnimals);
            Glide.with(currentContext).load(R.drawable.btn_lletres_en).into(btLetters);
            Glide.with(currentContext).load(R.drawable.btn_numeros_en).into(btNumbers);
            Glide.with(currentContext).load(R.drawable.btn_colors_en).into(btColors);
        }

        btAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("animals");
            }
        });

        btLetters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("letters");
            }
        });

        btNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("numbers");
            }
        });

        btColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame("colors");
            }
        });

        // The shared CastContext is kept in a static field and used by onResume and onPause to
        // attach and detach the session listener.
        mCastContext = CastContext.getSharedInstance(this);
        mCastContext.registerLifecycleCallbacksBeforeIceCreamSandwich(this, savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        // Binds the menu item media_route_menu_item to the Cast route picker, so users can choose
        // a receiver from the action bar.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retval = true;

        // getPreferences uses the activity's own private preference file, which is the same store
        // changeLocaleSettings reads.
        SharedPreferences langPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = langPref.edit();

        switch (item.getItemId()) {
            case R.id.lang_ca :
                editor.putString("language", "ca");
                // commit writes synchronously, so the changeLocaleSettings call right after it
                // already sees the new language.
                editor.commit();
                changeLocaleSettings();
                // Relaunching is what makes the new language visible, since this activity's views
                // and button images were already built under the old locale.
                restartActivity();
                break;
            case R.id.lang_es :
                editor.putString("language", "es");
                editor.commit();
                changeLocaleSettings();
                restartActivity();
                break;
            case R.id.lang_en :
                editor.putString("language", "en");
                editor.commit();
                changeLocaleSettings();
                restartActivity();
                break;
            case R.id.help :
                Intent intentHelp = new Intent(this, HelpActivity.class);
                this.startActivity(intentHelp);
                break;
            default:
                // Items not handled here go to the superclass, and its result decides whether the
                // selection counts as consumed.
                retval = super.onOptionsItemSelected(item);
                break;
        }

        return retval;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only between onResume and onPause, so session events that
        // arrive while paused are missed here. The current session is adopted on resume in place
        // of the tracked one, closing the old channel and opening one on the new session.
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
        CastSession currentSession = mCastContext.getSessionManager().getCurrentCastSession();
        // When no Cast session exists, currentSession is null. The old channel is still closed,
        // and startCustomMessageChannel then does nothing because the session is null.
        if (mCastSession != currentSession) {
            cleanupSession();
            mCastSession = currentSession;
            startCustomMessageChannel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the listener added in onResume, so session callbacks reach only a resumed
        // activity.
        mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
    }

    private void startGame(String type) {
        Intent intentGame = new Intent(this, GameActivity.class);
        // The extra carries one of the four category strings that GameObjectAdapter's constructor
        // recognises.
        intentGame.putExtra("type",type);
        this.startActivity(intentGame);
    }

    private void cleanupSession() {
        // The channel must close before the session is cleared, because closeCustomMessageChannel
        // skips its work when mCastSession is null.
        closeCustomMessageChannel();
        mCastSession = null;
    }

    private void startCustomMessageChannel() {
        Log.d(TAG, "Trying to start custom message channel");
        // Does nothing without a session or when a channel is already open. If registration
        // throws, the channel is reset to null so a later session event can try again.
        if (mCastSession != null && mBabyCastChannel == null) {
            mBabyCastChannel = new BabyCastChannel(getString(R.string.cast_namespace));
            try {
                mCastSession.setMessageReceivedCallbacks(
                        mBabyCastChannel.getNamespace(),
                        mBabyCastChannel);
                Log.d(TAG, "Message channel started");
            } catch (IOException e) {
                Log.d(TAG, "Error starting message channel", e);
                mBabyCastChannel = null;
            }
        }
    }

    private void closeCustomMessageChannel() {
        if (mCastSession != null && mBabyCastChannel != null) {
            try {
                mCastSession.removeMessageReceivedCallbacks(
                        mBabyCastChannel.getNamespace());
                Log.d(TAG, "Message channel closed");
            } catch (IOException e) {
                Log.d(TAG, "Error closing message channel", e);
            } finally {
                // Clearing the channel in finally means a failed removal still leaves it null, so
                // sendMessage stops using it.
                mBabyCastChannel = null;
            }
        }
    }

    private void changeLocaleSettings() {
        SharedPreferences langPref = getPreferences(MODE_PRIVATE);
        // "en" is the default when nothing is stored. An unrecognised value such as "fr" gets the
        // en_US locale, but current_lang still becomes "fr".
        String value = langPref.getString("language", "en");
        Locale locale;

        if (value.equals("es"))
            locale = new Locale("es", "ES");
        else if (value.equals("ca"))
            locale = new Locale("ca", "ES");
        else
            locale = new Locale("en", "US");

        current_lang = value;

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        // Updating the base context's resources makes later resource lookups, including
        // setContentView, use the new locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void restartActivity() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing launcher instance, so
        // the app comes back to a freshly built home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Static so other activities can call it. It relies on mCastSession being non-null whenever a
     * channel exists; for example, "lang_ca" is sent only while a channel is open, and otherwise
     * only a log line is written.
     */
    static void sendMessage(String message) {
        if (mBabyCastChannel != null) {
            mCastSession.sendMessage(mBabyCastChannel.getNamespace(), message);
            Log.d(TAG, "Sended: " + message);
        } else {
            Log.d(TAG, "Error sendind msg");
        }
    }
}
