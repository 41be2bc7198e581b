// Stand-in for AndroidX AppCompat (an AAR not served here): a plain Activity that adds nothing.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
