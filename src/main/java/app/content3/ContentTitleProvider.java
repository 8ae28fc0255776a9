/*
 * Builds a display title from the repository's latest content: its version, followed by " (draft)"
 * when the content type is Draft, or "unavailable" when there is no latest content.
 */
package app.content3;

import com.allevan.core.content.manager.Content;
import com.allevan.core.content.ota.OTAContent;

import app.content.serializers.ContentRepository;
import kq.LazyInstance;
import kotlin.jvm.functions.Function0;

public final class ContentTitleProvider implements Function0 {
   public final AppContentContainer host;

   public ContentTitleProvider(AppContentContainer host) {
      this.host = host;
   }

   @Override
   public final Object invoke() {
      Content content = ((ContentRepository)LazyInstance.get(this.host.contentRepository, new Object[0])).getLatestContent();
      if (content != null) {
         String suffix;
         // For example, version 12 of Draft type gives "12 (draft)", and version 12 of any other
         // type gives just "12".
         if (content.getType() == OTAContent.Type.Draft) {
            suffix = " (draft)";
         } else {
            suffix = "";
         }

         StringBuilder builder = new StringBuilder();
         builder.append(content.getVersion());
         builder.append(suffix);
         String title = builder.toString();
         if (title != null) {
            return title;
         }
      }

      return "unavailable";
   }
}
