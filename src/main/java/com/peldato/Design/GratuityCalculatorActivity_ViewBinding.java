/*
 * Connects GratuityCalculatorActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's matching field. It also attaches click handlers to the two
 * info rows, and these call the activity's methods. unbind reverses this by clearing the fields
 * and the listeners, and it works once per binding.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldato.R;

public class GratuityCalculatorActivity_ViewBinding implements Unbinder {
  private GratuityCalculatorActivity target;

  private View viewLlDA;

  private View viewLlIsPersonDead;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as the activity's onCreate does before binding.
   */
  @UiThread
  public GratuityCalculatorActivity_ViewBinding(GratuityCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GratuityCalculatorActivity_ViewBinding(final GratuityCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, so the layout and
    // these fields must stay in step.
    target.etBasicSalary = Utils.findRequiredViewAsType(source, R.id.etBasicSalary, "field 'etBasicSalary'", EditText.class);
    target.tvBasicSalaryWord = Utils.findRequiredViewAsType(source, R.id.tvBasicSalaryWord, "field 'tvBasicSalaryWord'", TextView.class);
    target.etDearnessAllowance = Utils.findRequiredViewAsType(source, R.id.etDearnessAllowance, "field 'etDearnessAllowance'", EditText.class);
    target.tvDearnessAllowanceWord = Utils.findRequiredViewAsType(source, R.id.tvDearnessAllowanceWord, "field 'tvDearnessAllowanceWord'", TextView.class);
    target.etYears = Utils.findRequiredViewAsType(source, R.id.etYears, "field 'etYears'", EditText.class);
    target.tvYearsWord = Utils.findRequiredViewAsType(source, R.id.tvYearsWord, "field 'tvYearsWord'", TextView.class);
    target.spMonths = Utils.findRequiredViewAsType(source, R.id.spMonths, "field 'spMonths'", Spinner.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    target.tvGratuity = Utils.findRequiredViewAsType(source, R.id.tvGratuity, "field 'tvGratuity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDA, "method 'onLlDAClicked'");
    viewLlDA = view;
    // The debouncing listener ignores a click that follows too closely on one already being
    // handled, so a double tap calls onLlDAClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDAClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llIsPersonDead, "method 'onLlIsPersonDeadClicked'");
    viewLlIsPersonDead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlIsPersonDeadClicked();
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds null and throws; the two row views are
   * kept only so their listeners can be removed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    GratuityCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBasicSalary = null;
    target.tvBasicSalaryWord = null;
    target.etDearnessAllowance = null;
    target.tvDearnessAllowanceWord = null;
    target.etYears = null;
    target.tvYearsWord = null;
    target.spMonths = null;
    target.rbYes = null;
    target.rbNo = null;
    target.tvGratuity = null;

    viewLlDA.setOnClickListener(null);
    viewLlDA = null;
    viewLlIsPersonDead.setOnClickListener(null);
    viewLlIsPersonDead = null;
  }
}
