// Stand-in for uCrop's crop screen (com.yalantis.ucrop, not served): copies the picture to the output Uri and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The result is the request intent itself, without the width, height, offset and
            // aspect-ratio extras uCrop adds to its crop result.
            setResult(RESULT_OK, getIntent());
        } catch (Exception e) {
            setResult(96, getIntent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
