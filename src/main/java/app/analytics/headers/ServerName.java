/*
 * Holds one mutable server name string, which reads "n/a" until a caller sets another value.
 */
package app.analytics.headers;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public class ServerName {

    public String value = "n/a";

    @SuppressLint("WrongConstant")
    public String getValue() {
        return value;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }
}
