// Stand-in for Facebook Login's LoginButton (facebook-login is not served here): a plain button
// that the sign-in layout holds; it signs nobody in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
