// Stand-in for android.support.v7.app.AppCompatActivity (appcompat-v7 28.0.0) under its obfuscated name.
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;

public class e_2 extends AppCompatActivity {
}
