/*
 * Accepts every character: invoke returns TRUE for any non-null input, and unboxing a null
 * Character throws NullPointerException.
 */
package app.content3;

import app.parser.Parser;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CharacterPredicate implements Function1<Character, Boolean> {
   @Override
   public final Boolean invoke(Character value) {
      value.charValue();
      Parser<Character, List<PatternParser.ParsedPath>> pattern = PatternParser.PATTERN;
      return Boolean.TRUE;
   }
}
