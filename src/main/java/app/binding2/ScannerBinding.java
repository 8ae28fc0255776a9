/*
 * Holds the views of a scanner panel: a CodeScannerView, a circular progress indicator, an icon,
 * message, status and caption texts, and an inner content layout. Like ScanResultBinding, which
 * keeps one of these as scannerLayout, it implements b6.a_2 and is filled only through the
 * constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import b6.a_2;

public final class ScannerBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * content is a separate ConstraintLayout from rootView; getRoot returns rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CodeScannerView scanner;

  @NonNull
  public final MaterialTextView caption;

  public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView message,
      @NonNull MaterialTextView status, @NonNull CircularProgressIndicator progress,
      @NonNull CodeScannerView scanner, @NonNull MaterialTextView caption) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.message = message;
    this.status = status;
    this.progress = progress;
    this.scanner = scanner;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
