/*
 * Formats the run configuration's content by concatenating "s", schema, "v", version, "_" and
 * project in that order; schema 3, version 7 and project "demo" give "s3v7_demo".
 */
package app.content3;

import com.allevan.core.content.initialcontent.RunConfiguration;

import kotlin.jvm.functions.Function0;

public final class ContentVersionLabel implements Function0 {
   public final AppContentContainer host;

   public ContentVersionLabel(AppContentContainer host) {
      this.host = host;
   }

   @Override
   public final Object invoke() {
      RunConfiguration.Content content = this.host.configuration;
      StringBuilder builder = new StringBuilder();
      builder.append("s");
      builder.append(content.getSchema());
      builder.append("v");
      builder.append(content.getVersion());
      builder.append("_");
      builder.append(content.getProject());
      return builder.toString();
   }
}
