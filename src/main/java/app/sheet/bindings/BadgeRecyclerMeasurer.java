/*
 * Sizes and tints the background image behind the badges sheet's recycler. It inflates a throwaway
 * badge item, binds placeholder data and measures it at the width of one of three columns across
 * the full screen. The background's height is then set to reach halfway down that item below the
 * recycler's top, plus a margin. Because it reads getTop and getWidth, it yields meaningful sizes
 * only after the sheet has been laid out.
 */
package app.sheet.bindings;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding2.BadgesItemBinding;

import app.binding2.BadgesSheetBinding;

import app.content2.ViewUtils;

import app.lorroren.di.ColorResolver;

import app.modules2.BadgeViewData;

import com.allevan.lorroren.color.ColorScope;

import com.allevan.pax.R;

import dependencies.AppDependencies;

import container.Container;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import theme.ThemeColors;

public final class BadgeRecyclerMeasurer implements Runnable {
    public final BadgesSheetBinding holder;
    public final BadgesSheetFragment owner;
    public final Resources resources;

    public BadgeRecyclerMeasurer(final BadgesSheetFragment owner, final Resources resources, final BadgesSheetBinding holder) {
        this.owner = owner;
        this.resources = resources;
        this.holder = holder;
    }

    @Override
    public final void run() {
        final KProperty<?>[] properties = BadgesSheetFragment.delegatedProperties;
        final BadgeAdapter.BadgeViewHolder viewHolder = new BadgeAdapter.BadgeViewHolder(BadgesItemBinding.inflate(this.owner.getLayoutInflater(), null));
        // Binding sample text and an empty drawable fills the item's views, so the measurement
        // reflects a populated badge.
        viewHolder.bind(new BadgeViewData("", "name", "description", false, new ShapeDrawable()));
        // The width comes from the system display metrics, not from the sheet's own width.
        final float n = Resources.getSystem().getDisplayMetrics().widthPixels;
        final Resources resources = this.resources;
        // Width of one of three badge columns, measured exactly
        final int measureSpec = View.MeasureSpec.makeMeasureSpec((int)((n
                - resources.getDimension(R.dimen.badge_recycler_horizontalPadding) * 2
                - resources.getDimension(R.dimen.badge_item_margin) * 6 - ViewUtils.dpToPx(12) * 2) / 3), 1073741824);
        // For example, a 1080 px screen with 16 px padding, 4 px item margins and 36 px for 12 dp
        // gives (1080 - 32 - 24 - 72) / 3 = 317 px per column; an unspecified height lets the item
        // report its natural height.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        final View itemView = viewHolder.itemView;
        itemView.measure(measureSpec, heightSpec);
        final BadgesSheetBinding binding = this.holder;
        final int top = binding.recycler.getTop();
        // Item height 200, recycler top 100 and a 24 px margin give 100 + 100 + 24 = 224 px of
        // background.
        final int height = itemView.getMeasuredHeight() / 2 + top + (int)resources.getDimension(R.dimen.badge_recycler_verticalMargin);
        final ImageView backgroundImage = binding.backgroundImage;
        backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(binding.root.getWidth(), height));
        final ColorScope colorScope = ThemeColors.INSTANCE.getBadgesColors();
        colorScope.getClass();
        final Container module = AppDependencies.instance();
        final java.util.List<String> keyPath = colorScope.keyPath("background");
        ColorScope.Companion.getClass();
        // The tint is looked up under the badges scope's "background" key through the app
        // container, with the default primary background color passed in as the default.
        backgroundImage.setImageTintList(ColorStateList.valueOf(ColorResolver.resolveColor(module, keyPath, ColorScope.Companion.defaultColors().getBackground().getPrimary())));
    }
}
