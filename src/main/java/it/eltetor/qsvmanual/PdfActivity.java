/*
 * Copies the bundled manual.pdf asset to a file and asks another app to show it, then closes
 * itself, so the activity never shows its own screen.
 */
package it.eltetor.qsvmanual;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The copy goes to this app's external files directory and overwrites any earlier copy
		// each time the activity is created.
		File pdf = new File(getExternalFilesDir(null), "manual.pdf");
		try {
			InputStream in = getAssets().open("manual.pdf");
			FileOutputStream out = new FileOutputStream(pdf);
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which stops the loop; each chunk writes only the n
			// bytes just read.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			out.close();
			// Runs only after both streams are closed, so the viewer opens a fully written file.
			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No PDF reader installed", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Reached after a successful launch and after the no-reader toast; an IOException leaves
		// through the throw instead.
		finish();
	}
}
