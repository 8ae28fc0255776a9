/*
 * a() dispatches on caseId to four unrelated jobs. These are reading a LoginViewModel's step,
 * showing a DrareNoFragment's logout confirmation, building a Typeface for a text style, and
 * saving a holder's value through its saver. Case 1 returns ir.e0_2.a after showing the alert, and
 * the other cases return the value they compute. No state is kept between calls; each call reads
 * only caseId and target.
 */
package app.ticketing;

import android.graphics.Typeface;

import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem;

import alerts.AlertPresenter;

import localization.StringResources;

import drareno.LogoutAlertListener;
import drareno.DrareNoFragment;

/**
 * target must be the type its case casts to: 0 LoginViewModel, 1 DrareNoFragment, 2
 * TextStyleSubsystem.Style, any other z0.d_2. A mismatched pair fails with ClassCastException when
 * a() runs, not at construction.
 */
public final class StepSupplier implements wr.a_2 {
    public final int caseId;
    public final Object target;

    public StepSupplier(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                // Delegates to LoginViewModel's static getter, passing the target as the instance
                // to read.
                return LoginViewModel.getStep((LoginViewModel) this.target);
            case 1: {
                DrareNoFragment drareNoFragment = (DrareNoFragment) this.target;
                // The title, message, logout and cancel labels are each looked up through
                // StringResources with the fragment's G0(). LogoutAlertListener(fragment, 0) is
                // passed as the alert's listener, and the final 224 is passed through unchanged.
                AlertPresenter.showAlert((AlertPresenter) drareNoFragment.alertPresenter.getValue(),
                        StringResources.localized(drareNoFragment.G0(), "ticketing.tickets_scan.logout.alert.title"),
                        StringResources.localized(drareNoFragment.G0(), "ticketing.tickets_scan.logout.alert.message"),
                        StringResources.localized(drareNoFragment.G0(), "common.logout"),
                        StringResources.localized(drareNoFragment.G0(), "common.cancel"),
                        new LogoutAlertListener(drareNoFragment, 0), 224);
                return ir.e0_2.a;
            }
            case 2: {
                Typeface typeface;
                // The weight depends only on the style's ordinal: 0–6 and 14 give 700; 7, 8, 15
                // and 16 give 600; 11 gives 500; and 9, 10, 12, 13 and 17 give 400. For example,
                // ordinal 11 builds a 500-weight typeface. Reordering the enum's constants changes
                // which weight each style gets.
                switch (((TextStyleSubsystem.Style) this.target).ordinal()) {
                    case 0:
                        // Each call builds a new Typeface, which needs API level 26 or later. The
                        // weight set here also applies when the roboto fallback family is used.
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 1:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 2:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 3:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 4:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 5:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 6:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 7:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case 8:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case 9:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case 10:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case 11:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(500).build();
                        break;
                    case 12:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case 13:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case 14:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case 15:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case 16:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case 17:
                        typeface = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    default:
                        // Reached by any ordinal above 17, such as one from a constant added to
                        // the enum.
                        throw new ir.l_2();
                }
                return typeface;
            }
            default: {
                // holder.s supplies the saver and holder.v the current value.
                z0.d_2 holder = (z0.d_2) this.target;
                z0.m_2 saver = holder.s;
                Object value = holder.v;
                // An unset value is rejected before the saver runs, so b never receives null here.
                if (value == null) {
                    throw new IllegalArgumentException("Value should be initialized");
                }
                // Returns whatever the saver's b produces for this holder and its value.
                return saver.b(holder, value);
            }
        }
    }
}
