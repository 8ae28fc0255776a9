/*
 * Describes a fixed table of thirty tiers. Each has an id, an outer and an inner width and height,
 * and a Group2 of one or two Terms. The constructor derives weight from the group, so table
 * entries supply only raw numbers. Group2 either takes an explicit offset with one Term or fixes
 * the offset at 62 for two Terms. toString prints just the id.
 */
package app.levels;

public final class Tier {
    public final int id;
    public final int outerWidth, outerHeight;
    public final int innerWidth, innerHeight;
    public final Group2 group;
    /**
     * Not passed in; computed once by the loop in the constructor from the group.
     */
    public final int weight;

    public Tier(int id, int outerWidth, int outerHeight, int innerWidth, int innerHeight, Group2 group) {
        this.id = id;
        this.outerWidth = outerWidth;
        this.outerHeight = outerHeight;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.group = group;
        // Sum over all terms of count * (offset + value)
        int w = 0, offset = group.offset;
        // For tier 1, offset 5 and Term(1, 3) give 1 * (5 + 3) = 8; for tier 24, offset 62 gives 8
        // * (62 + 156) + 2 * (62 + 155) = 1744 + 434 = 2178.
        for (Term t : group.terms) w += t.count * (offset + t.value);
        this.weight = w;
    }

    /**
     * Ids run 1 to 30 in order, so index i holds id i + 1. Tiers 1 to 24 are square, and 25 to 30
     * are taller than wide. Only tier 24 uses the two-term Group2.
     */
    public static final Tier[] TIERS = new Tier[]{
            new Tier(1, 10, 10, 8, 8, new Group2(5, new Term(1, 3))),
            new Tier(2, 12, 12, 10, 10, new Group2(7, new Term(1, 5))),
            new Tier(3, 14, 14, 12, 12, new Group2(10, new Term(1, 8))),
            new Tier(4, 16, 16, 14, 14, new Group2(12, new Term(1, 12))),
            new Tier(5, 18, 18, 16, 16, new Group2(14, new Term(1, 18))),
            new Tier(6, 20, 20, 18, 18, new Group2(18, new Term(1, 22))),
            new Tier(7, 22, 22, 20, 20, new Group2(20, new Term(1, 30))),
            new Tier(8, 24, 24, 22, 22, new Group2(24, new Term(1, 36))),
            new Tier(9, 26, 26, 24, 24, new Group2(28, new Term(1, 44))),
            new Tier(10, 32, 32, 14, 14, new Group2(36, new Term(1, 62))),
            new Tier(11, 36, 36, 16, 16, new Group2(42, new Term(1, 86))),
            new Tier(12, 40, 40, 18, 18, new Group2(48, new Term(1, 114))),
            new Tier(13, 44, 44, 20, 20, new Group2(56, new Term(1, 144))),
            new Tier(14, 48, 48, 22, 22, new Group2(68, new Term(1, 174))),
            new Tier(15, 52, 52, 24, 24, new Group2(42, new Term(2, 102))),
            new Tier(16, 64, 64, 14, 14, new Group2(56, new Term(2, 140))),
            new Tier(17, 72, 72, 16, 16, new Group2(36, new Term(4, 92))),
            new Tier(18, 80, 80, 18, 18, new Group2(48, new Term(4, 114))),
            new Tier(19, 88, 88, 20, 20, new Group2(56, new Term(4, 144))),
            new Tier(20, 96, 96, 22, 22, new Group2(68, new Term(4, 174))),
            new Tier(21, 104, 104, 24, 24, new Group2(56, new Term(6, 136))),
            new Tier(22, 120, 120, 18, 18, new Group2(68, new Term(6, 175))),
            new Tier(23, 132, 132, 20, 20, new Group2(62, new Term(8, 163))),
            new Tier(24, 144, 144, 22, 22, new Group2(new Term(8, 156), new Term(2, 155))),
            new Tier(25, 8, 18, 6, 16, new Group2(7, new Term(1, 5))),
            new Tier(26, 8, 32, 6, 14, new Group2(11, new Term(1, 10))),
            new Tier(27, 12, 26, 10, 24, new Group2(14, new Term(1, 16))),
            new Tier(28, 12, 36, 10, 16, new Group2(18, new Term(1, 22))),
            new Tier(29, 16, 36, 14, 16, new Group2(24, new Term(1, 32))),
            new Tier(30, 16, 48, 14, 22, new Group2(28, new Term(1, 49))),
    };

    public static final class Group2 {
        public final int offset;
        public final Term[] terms;

        public Group2(int offset, Term term) {
            this.offset = offset;
            this.terms = new Term[]{term};
        }

        public Group2(Term t1, Term t2) {
            // The two-term form takes no offset parameter, so every group built this way gets 62.
            this.offset = 62;
            this.terms = new Term[]{t1, t2};
        }
    }

    public static final class Term {
        public final int count, value;

        public Term(int count, int value) {
            this.count = count;
            this.value = value;
        }
    }

    @Override
    public final String toString() {
        // Gives only the id, so tier 7 prints as 7.
        return String.valueOf(id);
    }
}
