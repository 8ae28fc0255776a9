/*
 * Callback for an image load result on an image card: on success it clears the card's placeholder
 * styling, and in every case it returns the result's drawable.
 */
package app.cardbinding;

import images.ImageState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CardBackgroundReset
  implements
    Function1
{
  public final ImageCollectionAdapter.ImageViewHolder card;

  public CardBackgroundReset(ImageCollectionAdapter.ImageViewHolder imageViewHolder) {
    this.card = imageViewHolder;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object item) {
    ImageState result = (ImageState) item;
    Intrinsics.checkNotNullParameter(result, "it");
    // Only a successful load sets the card background colour to 0 (fully transparent) and clears
    // the image background; other states keep their styling.
    if (result instanceof ImageState.Success) {
      ImageCollectionAdapter.ImageViewHolder holder = this.card;
      holder.getBinding().card.setCardBackgroundColor(0);
      holder.getBinding().image.setBackgroundResource(android.R.color.transparent);
    }
    return result.getDrawable();
  }

}
