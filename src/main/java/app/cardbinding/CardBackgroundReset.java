package app.cardbinding;

import component.bindings.ImageResult;

import functions.Consumer;

import runtime.Intrinsics;

public final class CardBackgroundReset
  implements
    Consumer
{
  public final ImageCollectionAdapter.ImageViewHolder card;

  public CardBackgroundReset(ImageCollectionAdapter.ImageViewHolder imageViewHolder) {
    this.card = imageViewHolder;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object item) {
    ImageResult result = (ImageResult) item;
    Intrinsics.checkNotNullParameter(result, "it");
    // Only a loaded image clears the placeholder background. Other results pass their value
    // through unchanged.
    if (result instanceof ImageResult.Loaded) {
      ImageCollectionAdapter.ImageViewHolder holder = this.card;
      // Colour 0 is fully transparent in ARGB.
      holder.binding.card.setCardBackgroundColor(0);
      holder.binding.image.setBackgroundResource(android.R.color.transparent);
    }
    return result.value;
  }

}
