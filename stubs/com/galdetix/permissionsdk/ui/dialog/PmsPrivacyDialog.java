// Stand-in for the permission SDK's privacy dialog base (com.galdetix.permissionsdk): a
// DialogFragment that inflates the layout the subclass gives in h(), lets i(view, bundle) bind it,
// and closes when the views from d() (disagree) or e() (agree) are tapped.
package com.galdetix.permissionsdk.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;

public abstract class PmsPrivacyDialog extends DialogFragment {

  /** The layout of the dialog. */
  protected abstract int h();

  /** The disagree view, bound in i(). */
  protected abstract View d();

  /** The agree view, bound in i(). */
  protected abstract View e();

  /** Binds the inflated layout. */
  protected abstract void i(View view, Bundle bundle);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(h(), container, false);
    i(view, savedInstanceState);
    d().setOnClickListener(v -> dismiss());
    e().setOnClickListener(v -> dismiss());
    return view;
  }
}
