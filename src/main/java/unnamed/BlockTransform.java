/*
 * Runs one fixed, straight-line network of AND, OR, XOR and AND-NOT steps over the lanes of a
 * LaneState held by reference. Since Java applies ~ only to integer types, every lane is an
 * integer and each bit position runs the same boolean circuit independently. The lane fields hold
 * both the values that carry through the call and many scratch values, and the same lane is often
 * reused for several unrelated intermediates. The work is a chain of stages: a few lanes are
 * updated by XOR-ing in a freshly built expression, and each newly updated lane feeds the next
 * block of expressions. Later steps read lanes that earlier steps overwrite, so the statement
 * order is part of the function and cannot be rearranged without changing results.
 */
package unnamed;

/**
 * Applies a fixed sequence of bitsliced boolean operations to the shared lane state.
 * The byte array arguments are not read or written.
 */
final class BlockTransform implements Permutation {

    /**
     * Shared by reference with whoever built this object. transform reads and overwrites its lanes
     * in place, so every other holder of the same LaneState sees the new values after a call.
     * Nothing here synchronises access, so two transforms running on one state at the same time
     * would interleave their writes.
     */
    private final LaneState state;
    /**
     * Stores the reference as given, with no copy and no null check. A null argument is accepted
     * here and only fails with a NullPointerException at the first lane access inside transform,
     * before any lane is written.
     */
    BlockTransform(LaneState in) {this.state = in;}

    /**
     * Applies the whole network once to the lane values present on entry. Lanes such as lane67 and
     * lane1 are read before they are rewritten, so the output depends on those entry values, and a
     * second call runs the sequence again on the changed state. Neither byte array is touched, so
     * null or empty arrays are accepted. Scratch lanes are not cleared and keep whatever their
     * last assignment left in them after return.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {

        // Each operator works bit by bit. With lane67 = 1100 and lane34 = 1010 in binary, lane67 &
        // ~lane34 keeps the bits set in lane67 but clear in lane34, giving 0100. This chain folds
        // lane34, lane139, lane105 and lane69 into lane67, then XORs lane67 into lane64 and lane64
        // into lane45. Each step consumes the value the step before it produced.
        state.lane67 = state.lane67 & ~state.lane34;
        state.lane67 = state.lane139 ^ state.lane67;
        state.lane67 = state.lane105 | state.lane67;
        state.lane67 = state.lane69 ^ state.lane67;
        state.lane64 = state.lane67 ^ state.lane64;
        state.lane45 = state.lane64 ^ state.lane45;
        // A second chain in the same style. lane114 absorbs lane2, lane94, lane34 and lane152.
        // lane96 then absorbs lane114, is masked by lane10, is mixed with lane141 and is finally
        // XOR-ed into lane43. lane94, lane141 and lane152 are read here with their entry values
        // before being reused as scratch further down, so this chain has to stay ahead of those
        // reuses.
        state.lane114 = state.lane2 | state.lane114;
        state.lane114 = state.lane94 ^ state.lane114;
        state.lane114 = state.lane114 | state.lane34;
        state.lane114 = state.lane152 ^ state.lane114;
        state.lane96 = state.lane114 ^ state.lane96;
        state.lane96 = state.lane10 & state.lane96;
        state.lane96 = state.lane141 ^ state.lane96;
        state.lane43 = state.lane96 ^ state.lane43;
        // lane78 takes lane116 only so that the difference can be passed into lane30. The very
        // next assignment after that overwrites lane78 with scratch, so the XOR into lane30 must
        // come first.
        state.lane78 = state.lane116 ^ state.lane78;
        state.lane30 = state.lane78 ^ state.lane30;
        // From here on, lane30, lane0, lane62, lane54 and lane38 act as inputs to a block of
        // derived terms. lane78 now holds lane30 & lane0. For example, lane30 = 1, lane0 = 1 and
        // lane62 = 0 give lane78 = 1, lane116 = 0 & ~1 = 0, lane96 = 0 and lane141 = lane54 & ~0,
        // which is lane54.
        state.lane78 = state.lane30 & state.lane0;
        state.lane116 = state.lane62 & ~state.lane78;
        state.lane96 = state.lane62 & state.lane78;
        state.lane141 = state.lane62 & state.lane78;
        state.lane141 = state.lane54 & ~state.lane141;
        state.lane114 = state.lane54 & state.lane78;
        state.lane152 = state.lane0 & ~state.lane78;
        // lane62 & ~lane152 is stored four times here, in lane94, lane64, lane67 and lane152, and
        // each copy is then changed in its own way. The last copy overwrites the lane152 mask
        // itself, so it must follow the three reads of the old mask.
        state.lane94 = state.lane62 & ~state.lane152;
        state.lane64 = state.lane62 & ~state.lane152;
        state.lane64 = state.lane30 ^ state.lane64;
        state.lane67 = state.lane62 & ~state.lane152;
        state.lane67 = state.lane78 ^ state.lane67;
        state.lane67 = state.lane67 | state.lane54;
        state.lane152 = state.lane62 & ~state.lane152;
        // lane69 and lane139 are built from lane30 together with lane160, lane163, lane108,
        // lane59, lane38 and lane6. lane139 ends as the first lane69 value XOR a masked term, and
        // after that lane69 is free to be reused for the new lane160/lane59 expression.
        state.lane69 = state.lane30 | state.lane160;
        state.lane69 = state.lane163 ^ state.lane69;
        state.lane69 = state.lane69 ^ state.lane38;
        state.lane139 = state.lane108 & ~state.lane30;
        state.lane139 = state.lane139 & state.lane38;
        state.lane139 = state.lane163 ^ state.lane139;
        state.lane139 = state.lane139 & ~state.lane6;
        state.lane139 = state.lane69 ^ state.lane139;
        state.lane69 = state.lane160 & ~state.lane30;
        state.lane69 = state.lane59 ^ state.lane69;
        state.lane69 = state.lane69 & state.lane38;
        // lane97 = lane30 | lane0 starts another set of terms. The next two steps compute (lane62
        // & ~lane97) ^ lane97, which equals lane62 | lane97. Check with lane62 = 0, lane97 = 1: 0
        // ^ 1 = 1. With both set: 0 ^ 1 = 1. The result is then inverted into an AND-NOT with
        // lane54.
        state.lane97 = state.lane30 | state.lane0;
        state.lane87 = state.lane62 & ~state.lane97;
        state.lane87 = state.lane97 ^ state.lane87;
        state.lane87 = state.lane54 & ~state.lane87;
        state.lane111 = state.lane62 & state.lane97;
        state.lane111 = state.lane30 ^ state.lane111;
        state.lane114 = state.lane111 ^ state.lane114;
        state.lane114 = state.lane38 | state.lane114;
        state.lane111 = state.lane54 & state.lane111;
        // lane162 and lane116 are finished here while lane97 still holds lane30 | lane0. lane97 is
        // then reused to hold lane116 ^ lane54, which is read later when lane116 is completed.
        state.lane162 = state.lane97 | state.lane54;
        state.lane116 = state.lane97 ^ state.lane116;
        state.lane97 = state.lane116 ^ state.lane54;
        // lane18 = lane30 & ~lane0 is the mirror of lane147 = lane0 & ~lane30 further down. With
        // lane30 = 1 and lane0 = 0, lane18 is 1 and lane147 is 0. The lane152 copy of lane62 &
        // ~(old lane152) is completed here with lane18, lane54 and lane153.
        state.lane18 = state.lane30 & ~state.lane0;
        state.lane152 = state.lane18 ^ state.lane152;
        state.lane152 = state.lane152 & ~state.lane54;
        state.lane152 = state.lane153 ^ state.lane152;
        state.lane130 = state.lane18 ^ state.lane62;
        state.lane111 = state.lane130 ^ state.lane111;
        state.lane130 = state.lane18 & ~state.lane54;
        state.lane130 = state.lane116 ^ state.lane130;
        state.lane130 = state.lane38 | state.lane130;
        state.lane96 = state.lane18 ^ state.lane96;
        state.lane116 = state.lane62 & state.lane18;
        state.lane116 = state.lane78 ^ state.lane116;
        state.lane116 = state.lane54 & ~state.lane116;
        state.lane116 = state.lane96 ^ state.lane116;
        state.lane116 = state.lane116 & ~state.lane38;
        state.lane116 = state.lane97 ^ state.lane116;
        // lane97 is reassigned to lane30 ^ lane0 only after the previous lane97 was consumed in
        // finishing lane116. This XOR is then combined with lane62 to produce lane18, lane96 and
        // lane99.
        state.lane18 = state.lane62 & state.lane18;
        state.lane97 = state.lane30 ^ state.lane0;
        state.lane18 = state.lane97 ^ state.lane18;
        state.lane67 = state.lane18 ^ state.lane67;
        state.lane67 = state.lane67 & ~state.lane38;
        state.lane96 = state.lane62 & state.lane97;
        state.lane96 = state.lane78 ^ state.lane96;
        state.lane99 = state.lane62 & ~state.lane97;
        state.lane99 = state.lane78 ^ state.lane99;
        // lane78 is rebuilt from lane60, lane30, lane38 and lane6 and ends masked against lane14.
        // The first two steps compute lane60 ^ (lane60 & ~lane30), which equals lane60 & lane30.
        // For example, lane60 = 1 and lane30 = 0 give an AND-NOT of 1 and an XOR of 0.
        state.lane78 = state.lane60 & ~state.lane30;
        state.lane78 = state.lane60 ^ state.lane78;
        state.lane78 = state.lane78 & state.lane38;
        state.lane78 = state.lane30 ^ state.lane78;
        state.lane78 = state.lane78 & ~state.lane6;
        state.lane78 = state.lane30 ^ state.lane78;
        state.lane78 = state.lane14 & ~state.lane78;
        state.lane147 = state.lane0 & ~state.lane30;
        // lane144 and lane99 both start from lane62 & lane147, computed again each time because
        // the lane holding it is overwritten in between. lane99 is reassigned three times in this
        // block. Each version is consumed, by lane141 or lane130, before the next version replaces
        // it.
        state.lane144 = state.lane62 & state.lane147;
        state.lane66 = state.lane54 & ~state.lane144;
        state.lane66 = state.lane64 ^ state.lane66;
        state.lane66 = state.lane38 | state.lane66;
        state.lane66 = state.lane111 ^ state.lane66;
        state.lane144 = state.lane54 & state.lane144;
        state.lane144 = state.lane99 ^ state.lane144;
        state.lane99 = state.lane62 & state.lane147;
        state.lane99 = state.lane97 ^ state.lane99;
        state.lane141 = state.lane99 ^ state.lane141;
        state.lane141 = state.lane38 | state.lane141;
        state.lane99 = state.lane62 & state.lane147;
        state.lane99 = state.lane147 ^ state.lane99;
        state.lane99 = state.lane54 & state.lane99;
        state.lane99 = state.lane18 ^ state.lane99;
        // lane130 collects lane99, is masked by lane46, is combined with lane66 and is XOR-ed into
        // lane121. The new lane121 is used at once to update lane161 and lane76 and to reset
        // lane130 as lane121 | lane157.
        state.lane130 = state.lane99 ^ state.lane130;
        state.lane130 = state.lane46 & state.lane130;
        state.lane130 = state.lane66 ^ state.lane130;
        state.lane121 = state.lane130 ^ state.lane121;
        state.lane161 = state.lane121 | state.lane161;
        state.lane76 = state.lane76 & ~state.lane121;
        state.lane130 = state.lane121 | state.lane157;
        // lane66 is recomputed from lane54, lane147, lane153, lane38, lane144, lane46 and lane116
        // and then XOR-ed into lane9, which drives the next block.
        state.lane66 = state.lane54 & state.lane147;
        state.lane66 = state.lane153 ^ state.lane66;
        state.lane66 = state.lane66 & ~state.lane38;
        state.lane66 = state.lane144 ^ state.lane66;
        state.lane66 = state.lane46 & ~state.lane66;
        state.lane66 = state.lane116 ^ state.lane66;
        state.lane9 = state.lane66 ^ state.lane9;
        // The next block uses lane9, lane134, lane115 and lane89 as inputs. lane66 first holds
        // lane9 & lane134 and is later switched to lane9 & ~lane134. For example, lane9 = 1 and
        // lane134 = 0 give 0 and then 1. lane137 absorbs the first of these before the switch.
        state.lane66 = state.lane9 & state.lane134;
        state.lane116 = state.lane66 & ~state.lane115;
        state.lane144 = state.lane66 & ~state.lane115;
        state.lane137 = state.lane66 ^ state.lane137;
        state.lane66 = state.lane9 & ~state.lane134;
        state.lane153 = state.lane66 & ~state.lane115;
        // (lane66 & ~lane115) ^ lane66 equals lane66 & lane115. With lane66 = 1 and lane115 = 1,
        // the AND-NOT gives 0 and the XOR gives 1. With lane115 = 0, it gives 1 ^ 1 = 0.
        state.lane153 = state.lane66 ^ state.lane153;
        state.lane99 = state.lane66 ^ state.lane115;
        state.lane18 = state.lane89 & ~state.lane99;
        state.lane97 = state.lane89 & state.lane99;
        state.lane97 = state.lane137 ^ state.lane97;
        state.lane66 = state.lane66 & state.lane89;
        state.lane66 = state.lane153 ^ state.lane66;
        // lane153 now holds lane134 ^ lane9. lane151 is XOR-ed with it and read twice against
        // lane89 before being reused as scratch for lane134 & ~lane9.
        state.lane153 = state.lane134 ^ state.lane9;
        state.lane137 = state.lane153 & ~state.lane89;
        state.lane151 = state.lane153 ^ state.lane151;
        state.lane111 = state.lane89 & state.lane151;
        state.lane64 = state.lane89 & ~state.lane151;
        state.lane64 = state.lane9 ^ state.lane64;
        // lane74 = lane134 | lane9, so lane74 & ~lane9 reduces to lane134 & ~lane9. Check: lane134
        // = 1 and lane9 = 1 give 1 & 0 = 0. lane164 is XOR-ed with that value and then read on
        // both sides of lane89.
        state.lane74 = state.lane134 | state.lane9;
        state.lane124 = state.lane74 & ~state.lane9;
        state.lane143 = state.lane89 | state.lane124;
        state.lane143 = state.lane99 ^ state.lane143;
        state.lane164 = state.lane124 ^ state.lane164;
        state.lane124 = state.lane164 & state.lane89;
        state.lane124 = state.lane9 ^ state.lane124;
        state.lane164 = state.lane164 & state.lane89;
        state.lane116 = state.lane74 ^ state.lane116;
        state.lane164 = state.lane116 ^ state.lane164;
        state.lane86 = state.lane74 ^ state.lane86;
        state.lane86 = state.lane86 & ~state.lane89;
        state.lane116 = state.lane9 & ~state.lane115;
        state.lane116 = state.lane134 ^ state.lane116;
        state.lane116 = state.lane116 & ~state.lane89;
        state.lane116 = state.lane151 ^ state.lane116;
        // lane151 is reused for lane134 & ~lane9. It feeds lane144, lane18, lane111 and lane137,
        // then is XOR-ed into lane158, and only then reassigned to the lane9 ^ lane115 term.
        state.lane151 = state.lane134 & ~state.lane9;
        state.lane144 = state.lane151 ^ state.lane144;
        state.lane18 = state.lane144 ^ state.lane18;
        state.lane144 = state.lane151 & ~state.lane115;
        state.lane144 = state.lane74 ^ state.lane144;
        state.lane111 = state.lane144 ^ state.lane111;
        state.lane137 = state.lane144 ^ state.lane137;
        state.lane151 = state.lane151 & ~state.lane115;
        state.lane151 = state.lane9 ^ state.lane151;
        state.lane158 = state.lane151 ^ state.lane158;
        state.lane151 = state.lane9 ^ state.lane115;
        state.lane151 = state.lane89 | state.lane151;
        state.lane151 = state.lane153 ^ state.lane151;
        // This goes back to the lane30/lane54 terms. lane94, set earlier as lane62 & ~lane152, is
        // finished with lane147, lane54 and lane96 and folded into lane67.
        state.lane94 = state.lane147 ^ state.lane94;
        state.lane94 = state.lane54 & state.lane94;
        state.lane94 = state.lane96 ^ state.lane94;
        state.lane67 = state.lane94 ^ state.lane67;
        // The first three steps form a per-bit choice: ((lane126 ^ lane30) & ~lane38) ^ lane126 is
        // lane126 where lane38 is 1 and lane30 where lane38 is 0. With lane126 = 1, lane30 = 0 and
        // lane38 = 0, this gives 1 & 1 = 1 and then 1 ^ 1 = 0, which is lane30. The result is then
        // forced to 1 wherever lane6 is set.
        state.lane94 = state.lane126 ^ state.lane30;
        state.lane94 = state.lane94 & ~state.lane38;
        state.lane94 = state.lane126 ^ state.lane94;
        state.lane94 = state.lane6 | state.lane94;
        state.lane126 = state.lane60 & ~state.lane30;
        state.lane65 = state.lane126 ^ state.lane65;
        state.lane65 = state.lane6 | state.lane65;
        // lane96 is built from lane126, lane38, lane163, lane6, lane14 and lane139 and finally
        // XOR-ed with lane33. That final lane96 is the main input of the next block and also
        // finishes values left pending by the lane9 block.
        state.lane96 = state.lane126 & state.lane38;
        state.lane96 = state.lane163 ^ state.lane96;
        state.lane96 = state.lane6 | state.lane96;
        state.lane96 = state.lane126 ^ state.lane96;
        state.lane96 = state.lane14 & state.lane96;
        state.lane96 = state.lane139 ^ state.lane96;
        state.lane96 = state.lane96 ^ state.lane33;
        // lane164 and lane158 were left half built in the lane9 block because their formulas take
        // lane96 as a second-level input. They are completed now that lane96 is final.
        state.lane164 = state.lane164 & ~state.lane96;
        state.lane164 = state.lane137 ^ state.lane164;
        // The next block uses lane96, lane41, lane57 and lane3. lane137 = lane96 & ~lane41 goes
        // into lane139, is toggled by lane57 and is XOR-ed into lane13. lane137 is then reused as
        // lane41 | lane96.
        state.lane137 = state.lane96 & ~state.lane41;
        state.lane139 = state.lane57 & state.lane137;
        state.lane137 = state.lane137 ^ state.lane57;
        state.lane13 = state.lane137 ^ state.lane13;
        state.lane158 = state.lane158 | state.lane96;
        state.lane137 = state.lane41 | state.lane96;
        state.lane126 = state.lane57 & ~state.lane137;
        state.lane126 = state.lane96 ^ state.lane126;
        state.lane126 = state.lane126 & state.lane3;
        state.lane163 = state.lane57 & state.lane137;
        state.lane147 = state.lane57 & ~state.lane137;
        state.lane153 = state.lane3 & ~state.lane147;
        state.lane153 = state.lane128 ^ state.lane153;
        // Since lane137 is lane41 | lane96, lane137 & ~lane96 reduces to lane41 & ~lane96. For
        // example, lane41 = 1 and lane96 = 1 give 1 & 0 = 0.
        state.lane128 = state.lane137 & ~state.lane96;
        state.lane144 = state.lane137 ^ state.lane57;
        state.lane74 = state.lane3 | state.lane144;
        state.lane131 = state.lane137 ^ state.lane131;
        state.lane126 = state.lane131 ^ state.lane126;
        // lane131 is first XOR-ed with lane137 and then reused as lane96 & lane41. The lane96 &
        // ~lane131 that follows therefore equals lane96 & ~lane41. That value goes into lane139,
        // lane72 and lane150.
        state.lane131 = state.lane96 & state.lane41;
        state.lane99 = state.lane3 | state.lane131;
        state.lane100 = state.lane131 ^ state.lane57;
        state.lane100 = state.lane100 ^ state.lane3;
        state.lane138 = state.lane96 & ~state.lane131;
        state.lane139 = state.lane138 ^ state.lane139;
        state.lane72 = state.lane138 ^ state.lane72;
        state.lane72 = state.lane3 | state.lane72;
        state.lane72 = state.lane57 ^ state.lane72;
        state.lane150 = state.lane138 ^ state.lane150;
        state.lane138 = state.lane3 & ~state.lane150;
        // lane106 = lane41 ^ lane96 is the last two-input term of this block. It is combined with
        // lane57 to finish lane163, lane155, lane150 and lane106 itself, each masked or forced by
        // lane3.
        state.lane106 = state.lane41 ^ state.lane96;
        state.lane163 = state.lane106 ^ state.lane163;
        state.lane163 = state.lane3 | state.lane163;
        state.lane155 = state.lane57 & state.lane106;
        state.lane155 = state.lane131 ^ state.lane155;
        state.lane155 = state.lane155 & ~state.lane3;
        state.lane155 = state.lane150 ^ state.lane155;
        state.lane150 = state.lane57 & state.lane106;
        state.lane150 = state.lane128 ^ state.lane150;
        state.lane150 = state.lane3 & ~state.lane150;
        state.lane106 = state.lane57 & ~state.lane106;
        state.lane106 = state.lane137 ^ state.lane106;
        state.lane106 = state.lane3 | state.lane106;
        state.lane106 = state.lane147 ^ state.lane106;
        // lane79 takes lane96 and then finishes lane163 and updates lane127. lane124, lane18,
        // lane64, lane111 and lane86 from the lane9 block are then finished by masking with, or
        // OR-ing in, lane96.
        state.lane79 = state.lane96 ^ state.lane79;
        state.lane163 = state.lane79 ^ state.lane163;
        state.lane127 = state.lane79 ^ state.lane127;
        state.lane124 = state.lane96 | state.lane124;
        state.lane124 = state.lane66 ^ state.lane124;
        state.lane66 = state.lane3 & ~state.lane96;
        state.lane66 = state.lane139 ^ state.lane66;
        state.lane18 = state.lane18 & ~state.lane96;
        state.lane18 = state.lane97 ^ state.lane18;
        state.lane64 = state.lane64 & ~state.lane96;
        state.lane64 = state.lane151 ^ state.lane64;
        state.lane151 = state.lane57 & ~state.lane96;
        state.lane151 = state.lane96 ^ state.lane151;
        state.lane150 = state.lane151 ^ state.lane150;
        state.lane151 = state.lane3 | state.lane151;
        state.lane111 = state.lane111 & ~state.lane96;
        state.lane111 = state.lane116 ^ state.lane111;
        state.lane86 = state.lane96 | state.lane86;
        state.lane86 = state.lane143 ^ state.lane86;
        // lane143, lane59, lane71 and lane75 are built from lane75, lane108, lane160, lane59,
        // lane30, lane38 and lane6. lane71 takes its XOR here and is read again when lane108 is
        // finished further down. lane75 and lane108 are overwritten only after their reads here.
        state.lane143 = state.lane75 & ~state.lane30;
        state.lane143 = state.lane59 ^ state.lane143;
        state.lane59 = state.lane143 & state.lane38;
        state.lane71 = state.lane143 ^ state.lane71;
        state.lane143 = state.lane108 & ~state.lane30;
        state.lane143 = state.lane160 ^ state.lane143;
        state.lane59 = state.lane143 ^ state.lane59;
        state.lane59 = state.lane6 | state.lane59;
        state.lane75 = state.lane75 & ~state.lane30;
        state.lane75 = state.lane108 ^ state.lane75;
        state.lane75 = state.lane75 & state.lane38;
        // lane160 = lane30 ^ lane62 finishes lane162, lane141 and lane87. lane114 then combines
        // lane87 with lane46 and lane67 and is XOR-ed into lane11.
        state.lane160 = state.lane30 ^ state.lane62;
        state.lane162 = state.lane160 ^ state.lane162;
        state.lane141 = state.lane162 ^ state.lane141;
        state.lane87 = state.lane160 ^ state.lane87;
        state.lane114 = state.lane87 ^ state.lane114;
        state.lane114 = state.lane46 & ~state.lane114;
        state.lane114 = state.lane67 ^ state.lane114;
        state.lane11 = state.lane114 ^ state.lane11;
        // lane30 | lane60 is computed three times below, into lane114 and twice into lane75,
        // because each time the lane holding the previous copy has been changed. It is mixed with
        // lane92 or lane22 and ends masked by lane14.
        state.lane114 = state.lane30 | state.lane60;
        state.lane114 = state.lane92 ^ state.lane114;
        state.lane69 = state.lane114 ^ state.lane69;
        state.lane75 = state.lane114 ^ state.lane75;
        state.lane59 = state.lane75 ^ state.lane59;
        state.lane75 = state.lane30 | state.lane60;
        state.lane75 = state.lane22 ^ state.lane75;
        state.lane75 = state.lane75 & ~state.lane38;
        state.lane75 = state.lane6 | state.lane75;
        state.lane75 = state.lane69 ^ state.lane75;
        state.lane75 = state.lane14 & ~state.lane75;
        state.lane69 = state.lane30 | state.lane108;
        state.lane69 = state.lane38 & state.lane69;
        state.lane69 = state.lane143 ^ state.lane69;
        state.lane94 = state.lane69 ^ state.lane94;
        state.lane78 = state.lane94 ^ state.lane78;
        // lane29 takes the combined lane94/lane78 value and becomes the input of the next block.
        // lane78 is immediately reused to hold lane45 ^ lane29.
        state.lane29 = state.lane78 ^ state.lane29;
        state.lane78 = state.lane45 ^ state.lane29;
        // lane95, lane113, lane145 and lane107 each take lane29 and then split against lane121
        // into two masked halves. Those halves update lane34, lane149, lane62 and lane52. Earlier
        // reads of lane34 used its entry value, and later reads see this updated value.
        state.lane95 = state.lane29 | state.lane95;
        state.lane95 = state.lane73 ^ state.lane95;
        state.lane73 = state.lane95 & ~state.lane121;
        state.lane95 = state.lane121 & ~state.lane95;
        state.lane113 = state.lane113 & ~state.lane29;
        state.lane113 = state.lane110 ^ state.lane113;
        state.lane73 = state.lane113 ^ state.lane73;
        state.lane34 = state.lane73 ^ state.lane34;
        state.lane95 = state.lane113 ^ state.lane95;
        state.lane149 = state.lane95 ^ state.lane149;
        state.lane145 = state.lane145 & ~state.lane29;
        state.lane145 = state.lane85 ^ state.lane145;
        state.lane85 = state.lane145 & ~state.lane121;
        state.lane145 = state.lane121 & ~state.lane145;
        // lane113 and lane73 receive the same value, lane45 & ~lane29 & ~lane37. They are changed
        // differently further on. lane110 = lane45 & lane29 and lane94 = lane29 & ~lane110 are
        // kept for the lane53 block.
        state.lane95 = state.lane45 & ~state.lane29;
        state.lane113 = state.lane95 & ~state.lane37;
        state.lane73 = state.lane95 & ~state.lane37;
        state.lane110 = state.lane45 & state.lane29;
        state.lane94 = state.lane29 & ~state.lane110;
        state.lane69 = state.lane37 | state.lane94;
        // (lane29 | lane45) & ~lane29 reduces to lane45 & ~lane29. For example, lane29 = 0 and
        // lane45 = 1 give 1 & 1 = 1. lane145 is then reset to lane29 & ~lane45 for later use with
        // lane53.
        state.lane143 = state.lane29 | state.lane45;
        state.lane143 = state.lane143 & ~state.lane29;
        state.lane107 = state.lane29 | state.lane107;
        state.lane107 = state.lane120 ^ state.lane107;
        state.lane85 = state.lane107 ^ state.lane85;
        state.lane62 = state.lane85 ^ state.lane62;
        state.lane145 = state.lane107 ^ state.lane145;
        state.lane52 = state.lane145 ^ state.lane52;
        state.lane145 = state.lane29 & ~state.lane45;
        // lane122 takes lane30 and, together with lane68, lane38, lane152, lane46 and lane141,
        // produces the value XOR-ed into lane61. lane61 drives the next block.
        state.lane122 = state.lane30 ^ state.lane122;
        state.lane68 = state.lane122 ^ state.lane68;
        state.lane68 = state.lane68 & ~state.lane38;
        state.lane68 = state.lane152 ^ state.lane68;
        state.lane68 = state.lane46 & state.lane68;
        state.lane68 = state.lane141 ^ state.lane68;
        state.lane61 = state.lane68 ^ state.lane61;
        // The next block uses lane61, lane15, lane31, lane23, lane7 and lane39. lane15 & ~lane61
        // and lane15 & lane61 are computed again several times, into lane141, lane152, lane162,
        // lane140, lane160, lane107 and lane139, because each copy is changed in its own way.
        state.lane68 = state.lane31 | state.lane61;
        state.lane141 = state.lane15 & ~state.lane61;
        state.lane152 = state.lane15 & ~state.lane61;
        state.lane122 = state.lane15 & state.lane61;
        state.lane122 = state.lane31 & ~state.lane122;
        state.lane133 = state.lane61 ^ state.lane133;
        // lane107 = lane61 & ~lane23, so the following lane61 & ~lane107 reduces to lane61 &
        // lane23. With lane61 = 1 and lane23 = 1, lane107 = 0 and lane120 = 1.
        state.lane107 = state.lane61 & ~state.lane23;
        state.lane85 = state.lane15 & state.lane107;
        state.lane120 = state.lane61 & ~state.lane107;
        state.lane114 = state.lane31 & ~state.lane120;
        // (lane15 & ~lane107) ^ lane107 equals lane15 | lane107, because the two XOR operands
        // never share a set bit. Check: lane15 = 1 and lane107 = 1 give 0 ^ 1 = 1.
        state.lane92 = state.lane15 & ~state.lane107;
        state.lane92 = state.lane107 ^ state.lane92;
        state.lane67 = state.lane61 & state.lane23;
        state.lane87 = state.lane67 ^ state.lane15;
        state.lane68 = state.lane87 ^ state.lane68;
        state.lane87 = state.lane87 & state.lane31;
        state.lane160 = state.lane15 & state.lane61;
        state.lane162 = state.lane15 & ~state.lane61;
        state.lane162 = state.lane162 & state.lane31;
        state.lane162 = state.lane140 ^ state.lane162;
        state.lane162 = state.lane7 & ~state.lane162;
        state.lane140 = state.lane15 & ~state.lane61;
        state.lane140 = state.lane107 ^ state.lane140;
        state.lane107 = state.lane15 & state.lane61;
        state.lane107 = state.lane67 ^ state.lane107;
        state.lane116 = state.lane107 & state.lane31;
        // (lane107 & ~lane31) ^ lane107 reduces to lane107 & lane31. It is then masked by lane7
        // and OR-ed with lane39 to give the lane97 term that is later XOR-ed into lane32.
        state.lane97 = state.lane107 & ~state.lane31;
        state.lane97 = state.lane107 ^ state.lane97;
        state.lane97 = state.lane7 & state.lane97;
        state.lane97 = state.lane39 | state.lane97;
        state.lane107 = state.lane15 & state.lane61;
        state.lane139 = state.lane15 & ~state.lane61;
        state.lane139 = state.lane67 ^ state.lane139;
        state.lane139 = state.lane139 & state.lane31;
        state.lane139 = state.lane133 ^ state.lane139;
        state.lane139 = state.lane7 & state.lane139;
        // lane133 = lane23 ^ lane61 is reused across the block's remaining terms. lane87 finishes
        // with it and updates lane136. lane87 is then reset to lane61 & ~lane110 for the lane53
        // block.
        state.lane133 = state.lane23 ^ state.lane61;
        state.lane107 = state.lane133 ^ state.lane107;
        state.lane107 = state.lane107 & ~state.lane31;
        state.lane107 = state.lane140 ^ state.lane107;
        state.lane67 = state.lane15 & ~state.lane133;
        state.lane67 = state.lane67 & state.lane31;
        state.lane141 = state.lane133 ^ state.lane141;
        state.lane116 = state.lane141 ^ state.lane116;
        state.lane116 = state.lane7 & state.lane116;
        state.lane116 = state.lane68 ^ state.lane116;
        state.lane87 = state.lane133 ^ state.lane87;
        state.lane136 = state.lane87 ^ state.lane136;
        state.lane87 = state.lane61 & ~state.lane110;
        // lane133 is reused for lane23 & ~lane61. lane68 collects lane140, lane7, lane39 and
        // lane116 and is XOR-ed into lane50. lane152 is finished in two stages and folded into
        // lane162.
        state.lane133 = state.lane23 & ~state.lane61;
        state.lane68 = state.lane31 & ~state.lane133;
        state.lane68 = state.lane140 ^ state.lane68;
        state.lane68 = state.lane7 & state.lane68;
        state.lane152 = state.lane133 ^ state.lane152;
        state.lane140 = state.lane31 & ~state.lane152;
        state.lane140 = state.lane120 ^ state.lane140;
        state.lane68 = state.lane140 ^ state.lane68;
        state.lane68 = state.lane68 & ~state.lane39;
        state.lane68 = state.lane116 ^ state.lane68;
        state.lane50 = state.lane68 ^ state.lane50;
        state.lane152 = state.lane31 & ~state.lane152;
        state.lane152 = state.lane92 ^ state.lane152;
        state.lane162 = state.lane152 ^ state.lane162;
        // lane152 = lane133 | lane61 completes lane160 and lane122. lane122 is finally XOR-ed with
        // lane136 and lane28. The same lane152 also finishes lane85, lane67 and lane139, which
        // updates lane54.
        state.lane152 = state.lane133 | state.lane61;
        state.lane160 = state.lane152 ^ state.lane160;
        state.lane122 = state.lane160 ^ state.lane122;
        state.lane122 = state.lane7 & state.lane122;
        state.lane122 = state.lane114 ^ state.lane122;
        state.lane122 = state.lane122 | state.lane39;
        state.lane122 = state.lane136 ^ state.lane122;
        state.lane122 = state.lane122 ^ state.lane28;
        state.lane85 = state.lane152 ^ state.lane85;
        state.lane67 = state.lane85 ^ state.lane67;
        state.lane139 = state.lane67 ^ state.lane139;
        state.lane139 = state.lane139 & ~state.lane39;
        state.lane139 = state.lane162 ^ state.lane139;
        state.lane54 = state.lane139 ^ state.lane54;
        // lane15 & lane133 ^ lane133 reduces to lane133 & ~lane15. After masking with lane7 and
        // combining with lane107 and lane97, the result is XOR-ed into lane32, which closes the
        // lane61 block.
        state.lane139 = state.lane15 & state.lane133;
        state.lane139 = state.lane133 ^ state.lane139;
        state.lane139 = state.lane7 & ~state.lane139;
        state.lane139 = state.lane107 ^ state.lane139;
        state.lane97 = state.lane139 ^ state.lane97;
        state.lane32 = state.lane97 ^ state.lane32;
        // lane108, masked by lane30 and mixed with lane60, lane38, lane6 and lane71, is combined
        // with lane75 and XOR-ed into lane55. The new lane55 at once updates lane48 and lane91.
        state.lane108 = state.lane108 & ~state.lane30;
        state.lane108 = state.lane60 ^ state.lane108;
        state.lane108 = state.lane108 & state.lane38;
        state.lane108 = state.lane6 | state.lane108;
        state.lane108 = state.lane71 ^ state.lane108;
        state.lane75 = state.lane108 ^ state.lane75;
        state.lane55 = state.lane75 ^ state.lane55;
        state.lane48 = state.lane48 & ~state.lane55;
        state.lane91 = state.lane55 & ~state.lane91;
        // lane75 is rebuilt as lane38 & ~(lane30 | lane60), gathers lane65, lane14 and lane59, and
        // is XOR-ed into lane51. lane51 also updates lane142.
        state.lane75 = state.lane30 | state.lane60;
        state.lane75 = state.lane38 & ~state.lane75;
        state.lane65 = state.lane75 ^ state.lane65;
        state.lane65 = state.lane14 & state.lane65;
        state.lane65 = state.lane59 ^ state.lane65;
        state.lane51 = state.lane65 ^ state.lane51;
        state.lane142 = state.lane51 ^ state.lane142;
        // The next block uses lane51, lane5, lane27 and lane121. lane65 = lane5 | lane51 is OR-ed
        // with lane27 twice, once more with lane121, into lane59 and into lane65 itself.
        state.lane65 = state.lane5 | state.lane51;
        state.lane59 = state.lane27 | state.lane65;
        state.lane59 = state.lane121 | state.lane59;
        state.lane65 = state.lane27 | state.lane65;
        state.lane75 = state.lane51 & ~state.lane5;
        state.lane108 = state.lane75 & ~state.lane27;
        state.lane71 = state.lane75 & ~state.lane121;
        state.lane97 = state.lane75 ^ state.lane27;
        state.lane97 = state.lane97 ^ state.lane121;
        // lane75 here is lane51 & ~lane5, so lane51 & ~lane75 reduces to lane51 & lane5. With
        // lane51 = 1 and lane5 = 1, lane75 = 0 and lane139 = 1.
        state.lane139 = state.lane51 & ~state.lane75;
        state.lane107 = state.lane121 | state.lane139;
        state.lane107 = state.lane51 ^ state.lane107;
        state.lane133 = state.lane139 ^ state.lane27;
        state.lane133 = state.lane133 & ~state.lane121;
        state.lane133 = state.lane157 ^ state.lane133;
        state.lane65 = state.lane139 ^ state.lane65;
        state.lane65 = state.lane65 & ~state.lane121;
        state.lane65 = state.lane51 ^ state.lane65;
        state.lane139 = state.lane75 & ~state.lane27;
        state.lane157 = state.lane27 | state.lane75;
        // lane76 and lane161 take their second update here. They were first changed just after
        // lane121 was updated, so their values now depend on both stages.
        state.lane76 = state.lane157 ^ state.lane76;
        state.lane157 = state.lane51 & ~state.lane27;
        state.lane162 = state.lane51 & state.lane5;
        state.lane67 = state.lane5 ^ state.lane51;
        state.lane85 = state.lane67 & ~state.lane27;
        state.lane85 = state.lane162 ^ state.lane85;
        state.lane161 = state.lane85 ^ state.lane161;
        state.lane85 = state.lane67 & ~state.lane27;
        state.lane85 = state.lane75 ^ state.lane85;
        state.lane157 = state.lane67 ^ state.lane157;
        state.lane157 = state.lane121 | state.lane157;
        // lane75 is reused for lane5 & ~lane51, and lane162 is reused for (lane5 & ~lane51) |
        // lane51, which is lane5 | lane51. The repeated lane162 & ~lane27 terms each start a
        // different result: lane130, lane59, lane152 and lane136.
        state.lane75 = state.lane5 & ~state.lane51;
        state.lane162 = state.lane27 | state.lane75;
        state.lane162 = state.lane67 ^ state.lane162;
        state.lane157 = state.lane162 ^ state.lane157;
        state.lane162 = state.lane27 | state.lane75;
        state.lane162 = state.lane5 ^ state.lane162;
        state.lane152 = state.lane121 | state.lane162;
        state.lane71 = state.lane162 ^ state.lane71;
        state.lane162 = state.lane75 | state.lane51;
        state.lane136 = state.lane162 & ~state.lane27;
        state.lane130 = state.lane136 ^ state.lane130;
        state.lane59 = state.lane136 ^ state.lane59;
        state.lane136 = state.lane162 & ~state.lane27;
        state.lane136 = state.lane51 ^ state.lane136;
        state.lane152 = state.lane136 ^ state.lane152;
        state.lane136 = state.lane162 & ~state.lane27;
        state.lane136 = state.lane67 ^ state.lane136;
        state.lane136 = state.lane121 | state.lane136;
        state.lane139 = state.lane162 ^ state.lane139;
        state.lane136 = state.lane139 ^ state.lane136;
        // The block ends by XOR-ing lane142 into lane139 and finishing lane108 with lane75 and
        // lane121. Both are held until lane35 is ready.
        state.lane139 = state.lane75 & ~state.lane27;
        state.lane139 = state.lane67 ^ state.lane139;
        state.lane139 = state.lane121 | state.lane139;
        state.lane139 = state.lane142 ^ state.lane139;
        state.lane108 = state.lane75 ^ state.lane108;
        state.lane108 = state.lane108 ^ state.lane121;
        // A separate chain starts with lane1 = lane17 & ~lane1, which reads lane1's entry value.
        // It passes through lane25, lane33, lane63 and lane103 and is XOR-ed into lane12.
        state.lane1 = state.lane17 & ~state.lane1;
        state.lane25 = state.lane1 & ~state.lane25;
        state.lane25 = state.lane33 & ~state.lane25;
        state.lane80 = state.lane25 ^ state.lane80;
        state.lane80 = state.lane80 | state.lane63;
        state.lane80 = state.lane103 ^ state.lane80;
        state.lane12 = state.lane80 ^ state.lane12;
        // The next block uses lane12, lane4, lane36, lane28, lane112, lane146 and lane20. lane4
        // here is still its entry value, because lane4 is updated only much later, after its reads
        // in this block.
        state.lane80 = state.lane12 & ~state.lane101;
        state.lane80 = state.lane80 & ~state.lane36;
        state.lane103 = state.lane12 & state.lane4;
        state.lane103 = state.lane20 ^ state.lane103;
        state.lane25 = state.lane4 ^ state.lane12;
        // (lane12 & ~lane112) ^ lane112 equals lane12 | lane112. With lane12 = 0 and lane112 = 1,
        // this gives 0 ^ 1 = 1. The result is then forced to 1 wherever lane36 is set.
        state.lane33 = state.lane12 & ~state.lane112;
        state.lane33 = state.lane112 ^ state.lane33;
        state.lane33 = state.lane33 | state.lane36;
        state.lane1 = state.lane12 & state.lane4;
        state.lane1 = state.lane70 ^ state.lane1;
        state.lane70 = state.lane12 & ~state.lane146;
        state.lane70 = state.lane112 ^ state.lane70;
        state.lane17 = state.lane70 | state.lane36;
        state.lane17 = state.lane25 ^ state.lane17;
        state.lane70 = state.lane70 | state.lane36;
        state.lane70 = state.lane1 ^ state.lane70;
        state.lane70 = state.lane28 | state.lane70;
        state.lane1 = state.lane12 & ~state.lane20;
        state.lane1 = state.lane98 ^ state.lane1;
        state.lane33 = state.lane1 ^ state.lane33;
        state.lane104 = state.lane12 & state.lane104;
        state.lane104 = state.lane36 | state.lane104;
        state.lane1 = state.lane12 & ~state.lane4;
        state.lane1 = state.lane146 ^ state.lane1;
        state.lane104 = state.lane1 ^ state.lane104;
        state.lane70 = state.lane104 ^ state.lane70;
        state.lane129 = state.lane12 & ~state.lane129;
        state.lane129 = state.lane101 ^ state.lane129;
        state.lane80 = state.lane129 ^ state.lane80;
        state.lane129 = state.lane12 & ~state.lane146;
        state.lane129 = state.lane129 & ~state.lane36;
        state.lane129 = state.lane103 ^ state.lane129;
        state.lane129 = state.lane129 & ~state.lane28;
        state.lane129 = state.lane17 ^ state.lane129;
        // lane146 is overwritten only after its reads as a mask with lane12. Its final value,
        // lane12 & lane146 ^ lane112, flows through lane77 into the lane33/lane63 update.
        state.lane146 = state.lane12 & state.lane146;
        state.lane146 = state.lane112 ^ state.lane146;
        state.lane77 = state.lane146 ^ state.lane77;
        state.lane77 = state.lane28 | state.lane77;
        state.lane77 = state.lane33 ^ state.lane77;
        // lane58 masks lane77 here before lane63 is updated. lane58 itself is changed only much
        // later, after lane124 and lane80 also read it.
        state.lane33 = state.lane58 & ~state.lane77;
        state.lane33 = state.lane70 ^ state.lane33;
        state.lane63 = state.lane33 ^ state.lane63;
        // The next block uses lane63, lane31, lane39, lane55, lane47 and lane89. lane33 is reused
        // as lane31 & ~lane63, and lane98 as lane63 ^ lane31. Several terms are masked by lane55
        // and then by lane47.
        state.lane33 = state.lane31 & ~state.lane63;
        state.lane112 = state.lane39 & ~state.lane33;
        state.lane17 = state.lane33 ^ state.lane39;
        state.lane17 = state.lane17 & ~state.lane55;
        state.lane103 = state.lane39 & state.lane33;
        state.lane103 = state.lane103 & ~state.lane55;
        state.lane103 = state.lane33 ^ state.lane103;
        state.lane101 = state.lane31 & ~state.lane33;
        state.lane104 = state.lane39 & ~state.lane101;
        state.lane104 = state.lane101 ^ state.lane104;
        state.lane101 = state.lane39 & ~state.lane101;
        state.lane101 = state.lane55 | state.lane101;
        state.lane1 = state.lane39 & ~state.lane33;
        state.lane98 = state.lane63 ^ state.lane31;
        state.lane25 = state.lane39 & state.lane98;
        state.lane25 = state.lane33 ^ state.lane25;
        state.lane142 = state.lane39 & state.lane98;
        state.lane67 = state.lane98 ^ state.lane39;
        state.lane67 = state.lane67 & ~state.lane55;
        state.lane112 = state.lane98 ^ state.lane112;
        state.lane101 = state.lane112 ^ state.lane101;
        state.lane98 = state.lane39 & ~state.lane98;
        state.lane98 = state.lane33 ^ state.lane98;
        state.lane48 = state.lane98 ^ state.lane48;
        state.lane48 = state.lane47 & ~state.lane48;
        state.lane98 = state.lane63 & state.lane31;
        state.lane98 = state.lane39 & state.lane98;
        state.lane98 = state.lane31 ^ state.lane98;
        state.lane98 = state.lane55 | state.lane98;
        state.lane33 = state.lane39 & ~state.lane63;
        state.lane98 = state.lane33 ^ state.lane98;
        // The pending lane124, lane164 and lane111 values from the lane9 block are finished with
        // lane63 and XOR-ed into lane12, lane30 and lane26. lane30 changes here, so the lane30
        // reads below see the new value.
        state.lane124 = state.lane63 & ~state.lane124;
        state.lane124 = state.lane64 ^ state.lane124;
        state.lane12 = state.lane124 ^ state.lane12;
        state.lane164 = state.lane164 & ~state.lane63;
        state.lane164 = state.lane86 ^ state.lane164;
        state.lane30 = state.lane164 ^ state.lane30;
        // lane164 is reused for lane63 | lane31 and updates lane118, which is then split against
        // lane55. lane26, once updated, gives lane34 and lane50 pairs such as lane34 ^ lane26 and
        // lane26 | lane34 that the lane105 block reads.
        state.lane164 = state.lane63 | state.lane31;
        state.lane118 = state.lane164 ^ state.lane118;
        state.lane124 = state.lane55 & ~state.lane118;
        state.lane124 = state.lane104 ^ state.lane124;
        state.lane124 = state.lane47 & ~state.lane124;
        state.lane118 = state.lane55 | state.lane118;
        state.lane64 = state.lane55 & ~state.lane164;
        state.lane64 = state.lane112 ^ state.lane64;
        state.lane64 = state.lane47 & state.lane64;
        state.lane112 = state.lane39 & state.lane63;
        state.lane111 = state.lane63 & ~state.lane111;
        state.lane111 = state.lane86 ^ state.lane111;
        state.lane26 = state.lane111 ^ state.lane26;
        state.lane111 = state.lane50 & state.lane26;
        state.lane86 = state.lane34 ^ state.lane26;
        state.lane33 = state.lane34 & state.lane26;
        state.lane162 = state.lane34 & ~state.lane26;
        state.lane114 = state.lane26 | state.lane162;
        state.lane160 = state.lane26 & ~state.lane34;
        state.lane92 = state.lane26 | state.lane34;
        state.lane68 = state.lane39 & ~state.lane63;
        state.lane68 = state.lane63 ^ state.lane68;
        state.lane116 = state.lane68 & ~state.lane55;
        // lane158, completed earlier with lane96, is now masked by lane63, mixed with lane18 and
        // XOR-ed into lane40. lane123 takes lane63 and flows into lane91 and lane67.
        state.lane158 = state.lane63 & state.lane158;
        state.lane158 = state.lane18 ^ state.lane158;
        state.lane40 = state.lane158 ^ state.lane40;
        state.lane123 = state.lane63 ^ state.lane123;
        state.lane91 = state.lane123 ^ state.lane91;
        state.lane67 = state.lane123 ^ state.lane67;
        state.lane67 = state.lane47 & state.lane67;
        state.lane67 = state.lane91 ^ state.lane67;
        // lane91 = lane63 & ~lane31 feeds lane142, lane125 and lane112. lane125 is masked by
        // lane47, forced by lane89 and XOR-ed into lane8. lane125 is then rebuilt for lane124,
        // which ends XOR-ed with lane58.
        state.lane91 = state.lane63 & ~state.lane31;
        state.lane142 = state.lane91 ^ state.lane142;
        state.lane17 = state.lane142 ^ state.lane17;
        state.lane48 = state.lane17 ^ state.lane48;
        state.lane125 = state.lane91 ^ state.lane125;
        state.lane125 = state.lane125 & ~state.lane55;
        state.lane125 = state.lane25 ^ state.lane125;
        state.lane125 = state.lane47 & state.lane125;
        state.lane125 = state.lane103 ^ state.lane125;
        state.lane125 = state.lane89 | state.lane125;
        state.lane112 = state.lane91 ^ state.lane112;
        state.lane112 = state.lane47 & ~state.lane112;
        state.lane112 = state.lane101 ^ state.lane112;
        state.lane125 = state.lane112 ^ state.lane125;
        state.lane8 = state.lane125 ^ state.lane8;
        state.lane125 = state.lane39 & state.lane91;
        state.lane125 = state.lane91 ^ state.lane125;
        state.lane125 = state.lane125 & ~state.lane55;
        state.lane125 = state.lane164 ^ state.lane125;
        state.lane124 = state.lane125 ^ state.lane124;
        state.lane124 = state.lane124 & ~state.lane89;
        state.lane124 = state.lane48 ^ state.lane124;
        state.lane124 = state.lane124 ^ state.lane58;
        state.lane1 = state.lane91 ^ state.lane1;
        state.lane116 = state.lane1 ^ state.lane116;
        state.lane64 = state.lane116 ^ state.lane64;
        // lane116 collects lane91, lane39, lane55, lane68, lane47, lane98, lane89 and lane67 and
        // is XOR-ed into lane60. The following terms combine the new lane60 with the new lane30.
        state.lane91 = state.lane31 | state.lane91;
        state.lane116 = state.lane91 ^ state.lane39;
        state.lane116 = state.lane116 & ~state.lane55;
        state.lane116 = state.lane68 ^ state.lane116;
        state.lane116 = state.lane47 & ~state.lane116;
        state.lane116 = state.lane98 ^ state.lane116;
        state.lane116 = state.lane89 | state.lane116;
        state.lane116 = state.lane67 ^ state.lane116;
        state.lane60 = state.lane116 ^ state.lane60;
        state.lane116 = state.lane30 | state.lane60;
        // (lane30 | lane60) ^ lane60 equals lane30 & ~lane60. With lane30 = 1 and lane60 = 1, this
        // gives 1 ^ 1 = 0. lane60 & ~lane30 is stored in lane67, lane68 and lane48, and each copy
        // is changed separately later.
        state.lane116 = state.lane60 ^ state.lane116;
        state.lane67 = state.lane60 & ~state.lane30;
        state.lane98 = state.lane60 & ~state.lane122;
        state.lane68 = state.lane60 & ~state.lane30;
        state.lane1 = state.lane30 | state.lane60;
        state.lane48 = state.lane60 & ~state.lane30;
        // lane118 is finished with lane91, lane47, lane104, lane89 and lane64 and XOR-ed into
        // lane10. That is the last result of the lane63 block.
        state.lane91 = state.lane39 & state.lane91;
        state.lane91 = state.lane164 ^ state.lane91;
        state.lane118 = state.lane91 ^ state.lane118;
        state.lane118 = state.lane47 & state.lane118;
        state.lane91 = state.lane55 | state.lane91;
        state.lane91 = state.lane104 ^ state.lane91;
        state.lane118 = state.lane91 ^ state.lane118;
        state.lane118 = state.lane118 & ~state.lane89;
        state.lane118 = state.lane64 ^ state.lane118;
        state.lane10 = state.lane118 ^ state.lane10;
        // lane77 is masked by lane58, mixed with lane70 and XOR-ed into lane53. The next block
        // reads lane53 with lane29, lane45, lane37, lane61 and lane7, using the lane110, lane145,
        // lane78 and lane94 terms kept from the lane29 block.
        state.lane77 = state.lane77 & ~state.lane58;
        state.lane77 = state.lane70 ^ state.lane77;
        state.lane53 = state.lane77 ^ state.lane53;
        state.lane77 = state.lane29 ^ state.lane53;
        state.lane77 = state.lane77 & ~state.lane37;
        state.lane70 = state.lane53 & state.lane110;
        state.lane70 = state.lane70 & ~state.lane37;
        state.lane118 = state.lane53 & state.lane145;
        state.lane118 = state.lane78 ^ state.lane118;
        state.lane118 = state.lane118 & ~state.lane37;
        state.lane64 = state.lane53 & state.lane78;
        state.lane64 = state.lane78 ^ state.lane64;
        state.lane91 = state.lane53 & ~state.lane29;
        state.lane91 = state.lane91 & state.lane37;
        state.lane104 = state.lane53 & ~state.lane45;
        state.lane113 = state.lane104 ^ state.lane113;
        state.lane113 = state.lane61 & state.lane113;
        state.lane104 = state.lane53 & ~state.lane45;
        state.lane104 = state.lane94 ^ state.lane104;
        state.lane118 = state.lane104 ^ state.lane118;
        state.lane113 = state.lane118 ^ state.lane113;
        state.lane113 = state.lane113 | state.lane7;
        state.lane118 = state.lane95 ^ state.lane53;
        state.lane118 = state.lane118 ^ state.lane37;
        state.lane104 = state.lane53 & ~state.lane29;
        state.lane104 = state.lane29 ^ state.lane104;
        state.lane164 = state.lane104 & ~state.lane37;
        state.lane164 = state.lane78 ^ state.lane164;
        state.lane104 = state.lane37 | state.lane104;
        state.lane104 = state.lane53 ^ state.lane104;
        state.lane104 = state.lane61 & state.lane104;
        state.lane104 = state.lane164 ^ state.lane104;
        state.lane113 = state.lane104 ^ state.lane113;
        // lane2 takes the combined lane113/lane104 value, and the new lane2 at once forms terms
        // with lane149, lane162, lane10, lane86 and lane160. lane113 and lane104 both become lane2
        // & ~lane149 here.
        state.lane2 = state.lane113 ^ state.lane2;
        state.lane113 = state.lane2 & ~state.lane149;
        state.lane104 = state.lane2 & ~state.lane149;
        state.lane164 = state.lane162 & state.lane2;
        state.lane164 = state.lane10 | state.lane164;
        state.lane125 = state.lane2 & ~state.lane149;
        state.lane125 = state.lane2 ^ state.lane125;
        state.lane112 = state.lane86 & ~state.lane2;
        state.lane101 = state.lane2 & ~state.lane160;
        state.lane101 = state.lane101 & ~state.lane10;
        // lane103, lane73, lane25, lane91, lane69 and lane95 continue the lane53 block. lane91
        // ends XOR-ed with lane87 and goes into lane4. lane91 is then reused as lane12 & lane4
        // with the new lane4.
        state.lane103 = state.lane53 & ~state.lane29;
        state.lane103 = state.lane110 ^ state.lane103;
        state.lane73 = state.lane103 ^ state.lane73;
        state.lane73 = state.lane61 & state.lane73;
        state.lane103 = state.lane53 & state.lane110;
        state.lane103 = state.lane78 ^ state.lane103;
        state.lane25 = state.lane53 & state.lane45;
        state.lane91 = state.lane25 ^ state.lane91;
        state.lane91 = state.lane61 & state.lane91;
        state.lane91 = state.lane70 ^ state.lane91;
        state.lane91 = state.lane7 | state.lane91;
        state.lane25 = state.lane37 | state.lane25;
        state.lane25 = state.lane64 ^ state.lane25;
        state.lane73 = state.lane25 ^ state.lane73;
        state.lane95 = state.lane53 & state.lane95;
        state.lane95 = state.lane29 ^ state.lane95;
        state.lane69 = state.lane95 ^ state.lane69;
        state.lane69 = state.lane61 & ~state.lane69;
        state.lane145 = state.lane145 ^ state.lane53;
        state.lane95 = state.lane53 & ~state.lane110;
        state.lane95 = state.lane143 ^ state.lane95;
        state.lane95 = state.lane37 & ~state.lane95;
        state.lane95 = state.lane103 ^ state.lane95;
        state.lane87 = state.lane95 ^ state.lane87;
        state.lane91 = state.lane87 ^ state.lane91;
        state.lane4 = state.lane91 ^ state.lane4;
        state.lane91 = state.lane12 & state.lane4;
        // The next block uses lane4, lane26 and lane50. lane143 = lane4 & ~lane26, so lane4 &
        // ~lane143 reduces to lane4 & lane26. lane50 & lane143 is stored in lane17, lane142,
        // lane123 and lane158, each finished differently.
        state.lane87 = state.lane4 & state.lane26;
        state.lane95 = state.lane50 & state.lane87;
        state.lane111 = state.lane87 ^ state.lane111;
        state.lane143 = state.lane4 & ~state.lane26;
        state.lane25 = state.lane4 & ~state.lane143;
        state.lane64 = state.lane50 & ~state.lane25;
        state.lane70 = state.lane50 & ~state.lane143;
        state.lane17 = state.lane50 & state.lane143;
        state.lane142 = state.lane50 & state.lane143;
        state.lane123 = state.lane50 & state.lane143;
        state.lane123 = state.lane26 ^ state.lane123;
        state.lane95 = state.lane143 ^ state.lane95;
        state.lane158 = state.lane50 & state.lane143;
        state.lane143 = state.lane50 & ~state.lane143;
        state.lane143 = state.lane26 ^ state.lane143;
        state.lane18 = state.lane50 & ~state.lane4;
        state.lane18 = state.lane4 ^ state.lane18;
        // lane140 = lane26 ^ lane4 and lane25 = lane26 | lane4 finish lane70, lane120, lane87,
        // lane158 and lane64. lane25 is then reused as lane26 & ~lane4. lane25 | lane4 equals
        // lane26 | lane4, which lane128 and lane131 use.
        state.lane140 = state.lane26 ^ state.lane4;
        state.lane70 = state.lane140 ^ state.lane70;
        state.lane120 = state.lane50 & ~state.lane140;
        state.lane120 = state.lane87 ^ state.lane120;
        state.lane87 = state.lane50 & state.lane140;
        state.lane87 = state.lane25 ^ state.lane87;
        state.lane25 = state.lane26 | state.lane4;
        state.lane158 = state.lane25 ^ state.lane158;
        state.lane64 = state.lane25 ^ state.lane64;
        state.lane141 = state.lane50 & ~state.lane4;
        state.lane141 = state.lane140 ^ state.lane141;
        state.lane79 = state.lane50 & ~state.lane4;
        state.lane79 = state.lane25 ^ state.lane79;
        state.lane25 = state.lane26 & ~state.lane4;
        state.lane147 = state.lane50 & state.lane25;
        state.lane142 = state.lane25 ^ state.lane142;
        state.lane137 = state.lane25 | state.lane4;
        state.lane128 = state.lane50 & state.lane137;
        state.lane128 = state.lane140 ^ state.lane128;
        state.lane131 = state.lane50 & state.lane137;
        state.lane131 = state.lane26 ^ state.lane131;
        // lane154 is completed from lane53, lane94, lane78, lane37 and lane103, folded into lane69
        // with lane7 and lane73, and XOR-ed into lane16. (lane16 & ~lane32) ^ lane32 then equals
        // lane16 | lane32.
        state.lane154 = state.lane53 & ~state.lane94;
        state.lane154 = state.lane78 ^ state.lane154;
        state.lane154 = state.lane37 | state.lane154;
        state.lane154 = state.lane103 ^ state.lane154;
        state.lane69 = state.lane154 ^ state.lane69;
        state.lane69 = state.lane69 & ~state.lane7;
        state.lane69 = state.lane73 ^ state.lane69;
        state.lane16 = state.lane69 ^ state.lane16;
        state.lane69 = state.lane16 & ~state.lane32;
        state.lane69 = state.lane32 ^ state.lane69;
        state.lane73 = state.lane16 & ~state.lane32;
        state.lane154 = state.lane32 ^ state.lane16;
        state.lane103 = state.lane16 & state.lane32;
        // lane94 is rebuilt from lane53 and lane110, drives lane77 with lane61, lane118 and lane7,
        // and ends XOR-ed into lane22.
        state.lane94 = state.lane53 & ~state.lane94;
        state.lane94 = state.lane110 ^ state.lane94;
        state.lane77 = state.lane94 ^ state.lane77;
        state.lane94 = state.lane61 & ~state.lane77;
        state.lane94 = state.lane118 ^ state.lane94;
        state.lane77 = state.lane61 & state.lane77;
        state.lane118 = state.lane45 ^ state.lane53;
        state.lane118 = state.lane118 & ~state.lane37;
        state.lane118 = state.lane145 ^ state.lane118;
        state.lane77 = state.lane118 ^ state.lane77;
        state.lane77 = state.lane77 & ~state.lane7;
        state.lane77 = state.lane94 ^ state.lane77;
        state.lane22 = state.lane77 ^ state.lane22;
        // The next block uses lane22, lane60 and lane30. lane22 & ~lane60 & ~lane30 is computed
        // twice, into lane119 and lane77. The lane77 copy is then XOR-ed with lane82 = lane22 ^
        // lane60.
        state.lane77 = state.lane60 | state.lane22;
        state.lane48 = state.lane77 ^ state.lane48;
        state.lane94 = state.lane77 & ~state.lane60;
        state.lane94 = state.lane30 | state.lane94;
        state.lane118 = state.lane22 & state.lane60;
        state.lane145 = state.lane30 | state.lane118;
        state.lane145 = state.lane77 ^ state.lane145;
        state.lane110 = state.lane30 | state.lane118;
        state.lane78 = state.lane60 & ~state.lane118;
        state.lane132 = state.lane78 ^ state.lane30;
        state.lane68 = state.lane22 ^ state.lane68;
        state.lane82 = state.lane22 ^ state.lane60;
        state.lane81 = state.lane30 | state.lane82;
        state.lane81 = state.lane118 ^ state.lane81;
        state.lane102 = state.lane82 & ~state.lane30;
        state.lane102 = state.lane77 ^ state.lane102;
        state.lane77 = state.lane22 & ~state.lane60;
        state.lane110 = state.lane77 ^ state.lane110;
        state.lane56 = state.lane77 & ~state.lane30;
        state.lane56 = state.lane60 ^ state.lane56;
        state.lane119 = state.lane77 & ~state.lane30;
        state.lane77 = state.lane77 & ~state.lane30;
        state.lane77 = state.lane82 ^ state.lane77;
        // lane88 takes lane146, is forced by lane28 and mixed with lane80. lane80 then gathers
        // lane58 and lane129 and is XOR-ed into lane49. lane88 keeps its value for the lane58
        // update.
        state.lane88 = state.lane146 ^ state.lane88;
        state.lane88 = state.lane28 | state.lane88;
        state.lane88 = state.lane80 ^ state.lane88;
        state.lane80 = state.lane58 & ~state.lane88;
        state.lane80 = state.lane129 ^ state.lane80;
        state.lane49 = state.lane80 ^ state.lane49;
        // The new lane49 finishes the pending lane96-block values lane138, lane72, lane150,
        // lane144 and lane74, with lane134 as a mask. Those results update lane14, and then lane0,
        // whose final value is lane138 ^ lane0.
        state.lane138 = state.lane49 | state.lane138;
        state.lane138 = state.lane99 ^ state.lane138;
        state.lane138 = state.lane134 | state.lane138;
        state.lane72 = state.lane49 | state.lane72;
        state.lane72 = state.lane127 ^ state.lane72;
        state.lane150 = state.lane49 | state.lane150;
        state.lane150 = state.lane66 ^ state.lane150;
        state.lane150 = state.lane150 & ~state.lane134;
        state.lane144 = state.lane144 & ~state.lane49;
        state.lane144 = state.lane100 ^ state.lane144;
        state.lane74 = state.lane49 | state.lane74;
        state.lane74 = state.lane106 ^ state.lane74;
        state.lane74 = state.lane134 | state.lane74;
        state.lane74 = state.lane144 ^ state.lane74;
        state.lane14 = state.lane74 ^ state.lane14;
        state.lane74 = state.lane14 | state.lane30;
        state.lane144 = state.lane1 & ~state.lane14;
        state.lane155 = state.lane49 | state.lane155;
        state.lane155 = state.lane163 ^ state.lane155;
        state.lane138 = state.lane155 ^ state.lane138;
        state.lane0 = state.lane138 ^ state.lane0;
        // lane54 & ~lane0 is stored in lane155, lane163, lane66, lane127 and lane99. lane54 &
        // lane0 goes into lane106 and lane100. lane73 and lane154 are narrowed by the new lane0.
        state.lane138 = state.lane32 & ~state.lane0;
        state.lane138 = state.lane8 & ~state.lane138;
        state.lane155 = state.lane54 & ~state.lane0;
        state.lane163 = state.lane54 & ~state.lane0;
        state.lane106 = state.lane54 & state.lane0;
        state.lane100 = state.lane54 & state.lane0;
        state.lane100 = state.lane30 & ~state.lane100;
        state.lane66 = state.lane54 & ~state.lane0;
        state.lane73 = state.lane0 & state.lane73;
        state.lane154 = state.lane154 & ~state.lane0;
        state.lane127 = state.lane54 & ~state.lane0;
        state.lane127 = state.lane127 & state.lane30;
        state.lane99 = state.lane54 & ~state.lane0;
        // lane13 and lane151 are finished with lane49 and lane134 and XOR-ed into lane36 and,
        // through lane150, into lane105. lane105 drives the next block.
        state.lane13 = state.lane13 & ~state.lane49;
        state.lane13 = state.lane153 ^ state.lane13;
        state.lane13 = state.lane134 | state.lane13;
        state.lane13 = state.lane72 ^ state.lane13;
        state.lane36 = state.lane13 ^ state.lane36;
        state.lane151 = state.lane151 & ~state.lane49;
        state.lane151 = state.lane126 ^ state.lane151;
        state.lane150 = state.lane151 ^ state.lane150;
        state.lane105 = state.lane150 ^ state.lane105;
        // The next block uses lane105, lane34, lane2 and lane10 with the lane26 pairs kept
        // earlier. Terms are masked by lane2, then by lane10, and lane13, lane150, lane151,
        // lane33, lane101 and lane164 collect the results.
        state.lane150 = state.lane105 & state.lane160;
        state.lane150 = state.lane150 & ~state.lane2;
        state.lane151 = state.lane160 ^ state.lane105;
        state.lane151 = state.lane2 | state.lane151;
        state.lane126 = state.lane105 & state.lane34;
        state.lane126 = state.lane33 ^ state.lane126;
        state.lane33 = state.lane126 & ~state.lane2;
        state.lane13 = state.lane105 & state.lane114;
        state.lane13 = state.lane2 | state.lane13;
        state.lane72 = state.lane105 & ~state.lane92;
        state.lane72 = state.lane86 ^ state.lane72;
        state.lane112 = state.lane72 ^ state.lane112;
        state.lane112 = state.lane112 & ~state.lane10;
        state.lane112 = state.lane150 ^ state.lane112;
        state.lane150 = state.lane105 & ~state.lane34;
        state.lane150 = state.lane86 ^ state.lane150;
        state.lane13 = state.lane150 ^ state.lane13;
        state.lane150 = state.lane105 & state.lane34;
        state.lane150 = state.lane34 ^ state.lane150;
        state.lane150 = state.lane2 | state.lane150;
        state.lane162 = state.lane105 & state.lane162;
        state.lane151 = state.lane162 ^ state.lane151;
        state.lane151 = state.lane151 | state.lane10;
        state.lane162 = state.lane105 & state.lane34;
        state.lane162 = state.lane160 ^ state.lane162;
        state.lane162 = state.lane162 & ~state.lane2;
        state.lane162 = state.lane126 ^ state.lane162;
        state.lane162 = state.lane162 & ~state.lane10;
        state.lane162 = state.lane13 ^ state.lane162;
        state.lane13 = state.lane2 | state.lane105;
        state.lane13 = state.lane10 & state.lane13;
        state.lane126 = state.lane105 & ~state.lane86;
        state.lane126 = state.lane34 ^ state.lane126;
        state.lane153 = state.lane2 | state.lane126;
        state.lane80 = state.lane105 & ~state.lane34;
        state.lane80 = state.lane2 | state.lane80;
        state.lane80 = state.lane126 ^ state.lane80;
        state.lane92 = state.lane105 & ~state.lane92;
        state.lane92 = state.lane160 ^ state.lane92;
        state.lane126 = state.lane105 & state.lane160;
        state.lane126 = state.lane26 ^ state.lane126;
        state.lane126 = state.lane2 | state.lane126;
        state.lane126 = state.lane72 ^ state.lane126;
        state.lane101 = state.lane126 ^ state.lane101;
        state.lane126 = state.lane105 & ~state.lane26;
        state.lane126 = state.lane86 ^ state.lane126;
        state.lane150 = state.lane126 ^ state.lane150;
        state.lane13 = state.lane150 ^ state.lane13;
        state.lane150 = state.lane10 | state.lane150;
        state.lane150 = state.lane80 ^ state.lane150;
        state.lane33 = state.lane126 ^ state.lane33;
        state.lane33 = state.lane33 | state.lane10;
        state.lane33 = state.lane92 ^ state.lane33;
        state.lane92 = state.lane105 & ~state.lane160;
        state.lane92 = state.lane34 ^ state.lane92;
        state.lane92 = state.lane92 & ~state.lane2;
        state.lane151 = state.lane92 ^ state.lane151;
        state.lane114 = state.lane105 & state.lane114;
        state.lane114 = state.lane160 ^ state.lane114;
        state.lane153 = state.lane114 ^ state.lane153;
        state.lane164 = state.lane153 ^ state.lane164;
        // lane58 is changed only now, after every earlier read of it. It becomes (lane88 &
        // ~lane58) ^ lane129 and is XOR-ed into lane35. lane35 finishes the pending lane51-block
        // values lane161, lane65, lane75 and lane157.
        state.lane58 = state.lane88 & ~state.lane58;
        state.lane58 = state.lane129 ^ state.lane58;
        state.lane35 = state.lane58 ^ state.lane35;
        state.lane161 = state.lane35 | state.lane161;
        state.lane161 = state.lane133 ^ state.lane161;
        state.lane161 = state.lane161 & state.lane43;
        state.lane65 = state.lane65 & ~state.lane35;
        state.lane65 = state.lane108 ^ state.lane65;
        state.lane75 = state.lane35 | state.lane75;
        state.lane75 = state.lane97 ^ state.lane75;
        // lane97 = lane19 & ~lane35, so lane19 & ~lane97 reduces to lane19 & lane35. With lane19 =
        // 1 and lane35 = 1, lane97 = 0 and lane108 = 1. That value is OR-ed with lane3 and with
        // lane27 into lane133, lane58 and lane108.
        state.lane97 = state.lane19 & ~state.lane35;
        state.lane108 = state.lane19 & ~state.lane97;
        state.lane133 = state.lane3 | state.lane108;
        state.lane58 = state.lane27 | state.lane108;
        state.lane108 = state.lane27 | state.lane108;
        state.lane108 = state.lane57 & state.lane108;
        state.lane129 = state.lane97 & ~state.lane27;
        state.lane129 = state.lane97 ^ state.lane129;
        state.lane129 = state.lane57 & state.lane129;
        state.lane157 = state.lane157 & ~state.lane35;
        state.lane157 = state.lane152 ^ state.lane157;
        state.lane161 = state.lane157 ^ state.lane161;
        // lane6 takes lane161. (lane6 | lane122) ^ lane122 then reduces to lane6 & ~lane122, which
        // is masked by lane60 and stored in both lane157 and lane161. lane152 and lane88 take
        // lane60 and lane52 terms.
        state.lane6 = state.lane161 ^ state.lane6;
        state.lane161 = state.lane6 | state.lane122;
        state.lane161 = state.lane122 ^ state.lane161;
        state.lane157 = state.lane161 & state.lane60;
        state.lane161 = state.lane161 & state.lane60;
        state.lane152 = state.lane60 & ~state.lane6;
        state.lane152 = state.lane52 & ~state.lane152;
        state.lane88 = state.lane6 | state.lane122;
        state.lane153 = state.lane88 & ~state.lane60;
        state.lane88 = state.lane60 | state.lane88;
        state.lane114 = state.lane35 ^ state.lane27;
        state.lane114 = state.lane57 & state.lane114;
        state.lane160 = state.lane35 & ~state.lane27;
        state.lane160 = state.lane19 ^ state.lane160;
        state.lane160 = state.lane57 & ~state.lane160;
        state.lane160 = state.lane19 ^ state.lane160;
        state.lane160 = state.lane3 | state.lane160;
        state.lane160 = state.lane129 ^ state.lane160;
        state.lane160 = state.lane160 & ~state.lane11;
        // lane130 is completed with lane35, lane59, lane43 and lane65 and XOR-ed into lane135. The
        // new lane135 masks lane151, lane101, lane112, lane33 and lane125, whose results update
        // lane39, lane45 and lane134, while lane33 ends XOR-ed with lane43.
        state.lane130 = state.lane35 | state.lane130;
        state.lane130 = state.lane59 ^ state.lane130;
        state.lane130 = state.lane43 & ~state.lane130;
        state.lane130 = state.lane65 ^ state.lane130;
        state.lane135 = state.lane130 ^ state.lane135;
        state.lane151 = state.lane151 & ~state.lane135;
        state.lane151 = state.lane13 ^ state.lane151;
        state.lane39 = state.lane151 ^ state.lane39;
        state.lane101 = state.lane101 & ~state.lane135;
        state.lane101 = state.lane164 ^ state.lane101;
        state.lane45 = state.lane101 ^ state.lane45;
        state.lane101 = state.lane2 & ~state.lane135;
        state.lane112 = state.lane135 | state.lane112;
        state.lane112 = state.lane162 ^ state.lane112;
        state.lane134 = state.lane112 ^ state.lane134;
        state.lane33 = state.lane135 | state.lane33;
        state.lane33 = state.lane150 ^ state.lane33;
        state.lane33 = state.lane33 ^ state.lane43;
        state.lane125 = state.lane125 & ~state.lane135;
        // lane76 takes its third update. It is OR-ed with lane35, mixed with lane107 and masked by
        // lane43. lane107 is then reused as lane35 ^ lane19 to update lane159.
        state.lane76 = state.lane35 | state.lane76;
        state.lane76 = state.lane107 ^ state.lane76;
        state.lane76 = state.lane76 & state.lane43;
        state.lane107 = state.lane35 ^ state.lane19;
        state.lane159 = state.lane107 ^ state.lane159;
        state.lane150 = state.lane159 ^ state.lane57;
        state.lane159 = state.lane57 | state.lane159;
        // lane112 = lane35 & ~lane19 updates lane93 and feeds lane162, lane164, lane151 and
        // lane58. lane108 combines lane93 with lane3 and the lane13 term.
        state.lane112 = state.lane35 & ~state.lane19;
        state.lane162 = state.lane112 ^ state.lane27;
        state.lane162 = state.lane162 ^ state.lane57;
        state.lane93 = state.lane112 ^ state.lane93;
        state.lane108 = state.lane93 ^ state.lane108;
        state.lane108 = state.lane108 & ~state.lane3;
        state.lane164 = state.lane112 & ~state.lane27;
        state.lane151 = state.lane112 & ~state.lane27;
        state.lane151 = state.lane97 ^ state.lane151;
        state.lane58 = state.lane112 ^ state.lane58;
        state.lane13 = state.lane57 & ~state.lane58;
        state.lane13 = state.lane151 ^ state.lane13;
        state.lane108 = state.lane13 ^ state.lane108;
        state.lane58 = state.lane57 & state.lane58;
        // lane35 & ~lane27 is computed twice: once to finish lane114 with lane97 and lane3, and
        // once as lane57's mask in lane13. The call ends with lane130 holding (lane27 | lane35 ^
        // lane97) | lane57, which stays in the state after return.
        state.lane13 = state.lane35 & ~state.lane27;
        state.lane13 = state.lane97 ^ state.lane13;
        state.lane114 = state.lane13 ^ state.lane114;
        state.lane114 = state.lane114 & ~state.lane3;
        state.lane13 = state.lane35 & ~state.lane27;
        state.lane13 = state.lane57 & ~state.lane13;
        state.lane151 = state.lane27 | state.lane35;
        state.lane151 = state.lane97 ^ state.lane151;
        state.lane130 = state.lane151 | state.lane57;
    }

}
