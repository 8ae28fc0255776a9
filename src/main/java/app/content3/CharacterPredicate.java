package app.content3;

import app.parser.Parser;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CharacterPredicate implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ((Character)value).charValue();
      Parser<Character, List<PatternParser.ParsedPath>> pattern = PatternParser.PATTERN;
      return Boolean.TRUE;
   }
}
