/*
 * Holds a card with a title, a frame, a content row and five included compliance widgets, each
 * held as its own nested binding. The getters give each widget a module name, so callers pick a
 * widget by module rather than by its position in the layout. The constructor runs the base
 * data-binding setup first and then stores every part in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class StatusCardBinding extends ViewDataBinding {

    public static final int NONE_INDEX = 0x0;

    public final ComplianceWidgetBinding headerInclude;
    public final MaterialCardView cardView;
    public final ComplianceWidgetBinding leftInclude;
    public final ComplianceWidgetBinding centerInclude;
    public final ComplianceWidgetBinding rightInclude;
    public final ComplianceWidgetBinding footerInclude;
    public final FrameLayout flContainer;
    public final LinearLayout llContent;
    public final TextView tvTitle;

    /**
     * Parts are matched by position: the first ComplianceWidgetBinding becomes headerInclude, the
     * next three leftInclude, centerInclude and rightInclude, and the last footerInclude, with the
     * card passed between header and left.
     */
    public StatusCardBinding(Object component,
                             View root,
                             int dirtyFlagCount,
                             ComplianceWidgetBinding header,
                             com.google.android.material.card.MaterialCardView card,
                             ComplianceWidgetBinding left,
                             ComplianceWidgetBinding center,
                             ComplianceWidgetBinding right,
                             ComplianceWidgetBinding footer,
                             android.widget.FrameLayout frame,
                             android.widget.LinearLayout content,
                             android.widget.TextView text) {
        super(component, root, dirtyFlagCount);
        headerInclude = header;
        cardView = card;
        leftInclude = left;
        centerInclude = center;
        rightInclude = right;
        footerInclude = footer;
        flContainer = frame;
        llContent = content;
        tvTitle = text;
    }

    // The inventory dashboard reads the five includes by module, in their layout order: OSA,
    // near expiry, share of shelf and price survey, then the inventory card in its frame.
    public ComplianceWidgetBinding getCardOsaCompliance() {
        // OSA reads from the center include.
        return centerInclude;
    }

    public ComplianceWidgetBinding getCardNearExCompliance() {
        // Near expiry reads from the left include.
        return leftInclude;
    }

    public ComplianceWidgetBinding getCardSOSCompliance() {
        // Share of shelf is the footer include, the last ComplianceWidgetBinding constructor
        // argument.
        return footerInclude;
    }

    public ComplianceWidgetBinding getCardPriceSurveyCompliance() {
        // Price survey reads from the right include.
        return rightInclude;
    }

    public ComplianceWidgetBinding getCardInventoryCompliance() {
        // Inventory returns the header include, the first ComplianceWidgetBinding passed to the
        // constructor.
        return headerInclude;
    }
}
