package com.ixmevex.animatedwidgets.activities.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's activities.
 */
public class ActivityBase extends AppCompatActivity {
}
