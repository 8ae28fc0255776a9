package app.parser

// Infix spellings of the Combinators, as the grammars (JsonParsers) write them.

infix fun <E, T> Parser<E, T>.or(other: Parser<E, T>): Parser<E, T> = Combinators.or(this, other)

/** Parses both in sequence and concatenates their texts. */
infix fun <E> Parser<E, String>.append(other: Parser<E, String>): Parser<E, String> =
    Combinators.combine(this, other, ConcatStrings)

/** Parses both in sequence and keeps the left result. */
infix fun <E, T, S> Parser<E, T>.chain(other: Parser<E, S>): Parser<E, T> = Combinators.chain(this, other)

/** Parses both in sequence and keeps the right result. */
infix fun <E, T, S> Parser<E, S>.followedBy(other: Parser<E, T>): Parser<E, T> = Combinators.replaceWith(this, other)

infix fun <E, L, R> Parser<E, L>.zip(other: Parser<E, R>): Parser<E, Pair<L, R>> = Combinators.zip(this, other)

fun <E, T, S> Parser<E, T>.surroundedBy(sparser: Parser<E, S>): Parser<E, T> = Combinators.surroundedBy(this, sparser)

/** A parser built from this supplier only when it is run. */
fun <E, T> (() -> Parser<E, T>).lazy(): Parser<E, T> = Combinators.lazy(this)
