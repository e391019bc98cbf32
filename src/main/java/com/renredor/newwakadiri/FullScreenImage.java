/*
 * Shows the bitmap that an earlier screen left in GlobalVar full screen, with a close button that
 * finishes the activity.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the chat picture that GlobalVar holds. */
public class FullScreenImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        ImageView imageprev = findViewById(R.id.Imageprev);
        // If no bitmap was stored, null is set and the image view stays empty.
        imageprev.setImageBitmap(((GlobalVar) getApplicationContext()).getBitmap());
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
    }
}
