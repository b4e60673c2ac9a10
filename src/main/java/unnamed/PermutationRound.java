/*
 * Applies one fixed in-place update to the integer lane fields of a LaneState that
 * PermutationRound shares with every other holder of that object. transform runs one straight-line
 * sequence of two-operand steps, each an AND, OR, XOR or AND-with-complement of two lanes written
 * back into a lane. There are no branches, loops, shifts or arithmetic, so each bit position of
 * the lanes is computed independently of the others and nothing can overflow. Many lanes serve as
 * scratch between the points where a result is XORed into a longer-lived lane, so the order of the
 * steps is the algorithm itself. No step uses a constant or a complement on its own, so a state
 * whose lanes are all zero stays all zero.
 */
package unnamed;

/**
 * Keeps no state of its own beyond the LaneState reference. Two instances built on the same
 * LaneState act on the same lanes, and a transform call on either one sees what the other has
 * written.
 */
final class PermutationRound implements Permutation {

    /**
     * transform writes the fields of this object in place, so every holder of the same LaneState sees
     * the updated lanes.
     */
    private final LaneState state;

    /**
     * The argument is not checked. A null LaneState fails with NullPointerException on the first
     * step of transform, not here.
     */
    PermutationRound(LaneState state) {
        this.state = state;
    }

    // Fixed bitwise circuit over the shared lane words; the byte arrays are not read or written here.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The arrays are never dereferenced, so null arrays do not fail here. Each lane serves both
        // as persistent state and as scratch space. A step of the form x = t ^ x folds a result
        // into x's incoming value. Other steps overwrite a lane whose old value has already been
        // read. Moving a step past a later write to one of its operands therefore changes the
        // output, and calls sharing one LaneState must not overlap. The value built here in
        // lane160 only updates lane148 before lane160 is reassigned from lane150 and lane39.
        state.lane160 = state.lane120 ^ state.lane160;
        state.lane160 = state.lane160 ^ state.lane25;
        state.lane148 = state.lane160 ^ state.lane148;
        // lane121 becomes lane150 XOR (lane25 AND lane121) using the incoming lane150. This pair
        // must stay ahead of the step that replaces lane150 with lane1 XOR lane55; moved after it,
        // lane121 would pick up the new value instead.
        state.lane121 = state.lane25 & state.lane121;
        state.lane121 = state.lane150 ^ state.lane121;
        state.lane150 = state.lane1 ^ state.lane55;
        // lane150 now holds lane1 XOR lane55, so lane160 becomes lane1 XOR lane55 XOR lane39. It
        // keeps this value until it is rebuilt from lane8 and lane32 further down, and in between
        // it is read when building lane135 and lane154.
        state.lane160 = state.lane150 ^ state.lane39;
        state.lane120 = state.lane39 | state.lane150;
        // (lane39 OR lane150) XOR lane150 equals lane39 AND NOT lane150. For lane39=1, lane150=0
        // it gives 1 XOR 0 = 1. For lane39=1, lane150=1 it gives 1 XOR 1 = 0. For lane39=0 it
        // gives lane150 XOR lane150 = 0.
        state.lane120 = state.lane150 ^ state.lane120;
        state.lane73 = state.lane120 ^ state.lane73;
        // Recomputes lane39 OR lane150 because the previous lane120 value has already been folded
        // into lane73. lane39 and lane150 do not change in between, so the result is the same OR
        // formed two steps earlier.
        state.lane120 = state.lane39 | state.lane150;
        state.lane120 = state.lane120 & ~state.lane63;
        state.lane120 = state.lane155 ^ state.lane120;
        state.lane145 = state.lane120 ^ state.lane145;
        state.lane120 = state.lane1 & ~state.lane39;
        state.lane120 = state.lane55 ^ state.lane120;
        state.lane120 = state.lane63 | state.lane120;
        state.lane120 = state.lane138 ^ state.lane120;
        state.lane120 = state.lane47 | state.lane120;
        state.lane120 = state.lane73 ^ state.lane120;
        // lane73 is free again once its folded value has been read into lane120 just above. It now
        // starts a new chain from lane1, lane17, lane25, lane147, lane63 and the earlier lane121,
        // and that chain ends in lane99 and then lane26.
        state.lane73 = state.lane1 ^ state.lane17;
        state.lane73 = state.lane73 & state.lane25;
        state.lane73 = state.lane147 ^ state.lane73;
        state.lane73 = state.lane63 & ~state.lane73;
        state.lane73 = state.lane121 ^ state.lane73;
        state.lane99 = state.lane73 ^ state.lane99;
        state.lane26 = state.lane99 ^ state.lane26;
        // After lane26 absorbs the new lane99, lane99 and lane73 are reused for lane26 AND NOT
        // lane42 and for lane42 OR lane26. Neither lane is written again until the stretch driven
        // by lane4, where lane73 takes an XOR with a lane125 value and lane99 an XOR with lane153,
        // so both values must survive every step in between.
        state.lane99 = state.lane26 & ~state.lane42;
        state.lane73 = state.lane42 | state.lane26;
        state.lane147 = state.lane55 & state.lane1;
        state.lane138 = state.lane147 & state.lane63;
        state.lane138 = state.lane141 ^ state.lane138;
        state.lane138 = state.lane138 & ~state.lane47;
        state.lane135 = state.lane147 ^ state.lane135;
        state.lane70 = state.lane135 ^ state.lane70;
        state.lane70 = state.lane47 | state.lane70;
        state.lane135 = state.lane147 & ~state.lane39;
        state.lane135 = state.lane150 ^ state.lane135;
        state.lane135 = state.lane63 | state.lane135;
        state.lane135 = state.lane160 ^ state.lane135;
        state.lane85 = state.lane135 ^ state.lane85;
        state.lane85 = state.lane85 | state.lane31;
        state.lane85 = state.lane72 ^ state.lane85;
        state.lane58 = state.lane85 ^ state.lane58;
        // lane85 and lane72 are set from lane42, lane26 and the freshly folded lane58, then left
        // alone until the lane4 stretch. There a lane132 value is XORed into lane85 and a lane101
        // value into lane72, so reusing either lane before then would change those results.
        state.lane85 = state.lane42 & ~state.lane58;
        state.lane72 = state.lane26 & ~state.lane58;
        state.lane135 = state.lane39 | state.lane147;
        state.lane135 = state.lane91 ^ state.lane135;
        state.lane91 = state.lane147 & ~state.lane39;
        // (lane147 AND NOT lane39) XOR lane147 equals lane147 AND lane39. With lane147=1 and
        // lane39=1 the first term is 0, giving 0 XOR 1 = 1. With lane39=0 it gives 1 XOR 1 = 0.
        // With lane147=0 both terms are 0.
        state.lane91 = state.lane147 ^ state.lane91;
        state.lane150 = state.lane91 & ~state.lane63;
        state.lane150 = state.lane89 ^ state.lane150;
        state.lane138 = state.lane150 ^ state.lane138;
        state.lane138 = state.lane138 | state.lane31;
        state.lane138 = state.lane120 ^ state.lane138;
        // lane60 is one of the long-lived lanes that takes a folded result. The block after it
        // builds many scratch lanes from lane60, lane6, lane38 and lane14 alone, and later steps
        // gate those lanes with lane30 and lane22.
        state.lane60 = state.lane138 ^ state.lane60;
        state.lane138 = state.lane6 & state.lane60;
        state.lane120 = state.lane6 & ~state.lane60;
        state.lane120 = state.lane120 & state.lane14;
        state.lane120 = state.lane60 ^ state.lane120;
        state.lane111 = state.lane60 ^ state.lane111;
        state.lane150 = state.lane60 & ~state.lane38;
        // lane89 and then lane150 both become lane6 AND (lane60 AND NOT lane38). The first step
        // must read lane150 before the second replaces it. After that the two lanes hold equal
        // values, which later steps change in different ways.
        state.lane89 = state.lane6 & state.lane150;
        state.lane150 = state.lane6 & state.lane150;
        state.lane150 = state.lane60 ^ state.lane150;
        state.lane161 = state.lane150 ^ state.lane161;
        state.lane150 = state.lane150 & ~state.lane14;
        state.lane150 = state.lane60 ^ state.lane150;
        state.lane141 = state.lane38 & ~state.lane60;
        state.lane155 = state.lane6 & state.lane141;
        // (lane6 AND lane141) XOR lane141 equals lane141 AND NOT lane6. lane141 holds lane38 AND
        // NOT lane60, so where lane38=1, lane60=0 and lane6=0 this gives 0 XOR 1 = 1, and where
        // lane6=1 it gives 1 XOR 1 = 0.
        state.lane155 = state.lane141 ^ state.lane155;
        state.lane155 = state.lane155 & ~state.lane14;
        // lane141 is first narrowed to lane6 AND itself and then replaced by lane14 AND NOT that,
        // before the XOR with lane111. At this point lane111 still holds lane60 XOR its incoming
        // value, because it is reassigned to lane38 OR lane60 only afterwards.
        state.lane141 = state.lane6 & state.lane141;
        state.lane141 = state.lane14 & ~state.lane141;
        state.lane141 = state.lane111 ^ state.lane141;
        state.lane111 = state.lane38 | state.lane60;
        state.lane106 = state.lane6 & ~state.lane111;
        state.lane138 = state.lane111 ^ state.lane138;
        state.lane138 = state.lane14 & ~state.lane138;
        state.lane132 = state.lane111 & ~state.lane60;
        state.lane132 = state.lane6 & ~state.lane132;
        state.lane132 = state.lane111 ^ state.lane132;
        state.lane111 = state.lane38 & state.lane60;
        state.lane97 = state.lane111 ^ state.lane6;
        state.lane97 = state.lane14 | state.lane97;
        // lane111 holds lane38 AND lane60, so lane60 AND NOT lane111 is lane60 AND NOT lane38.
        // With lane60=1 and lane38=1, lane111 is 1 and the result is 0. With lane38=0 the result
        // is 1.
        state.lane108 = state.lane60 & ~state.lane111;
        state.lane110 = state.lane6 & ~state.lane108;
        state.lane66 = state.lane110 & state.lane14;
        state.lane110 = state.lane14 | state.lane110;
        state.lane110 = state.lane159 ^ state.lane110;
        state.lane108 = state.lane6 & ~state.lane108;
        state.lane108 = state.lane111 ^ state.lane108;
        state.lane97 = state.lane108 ^ state.lane97;
        state.lane92 = state.lane111 ^ state.lane92;
        state.lane92 = state.lane14 & state.lane92;
        state.lane92 = state.lane159 ^ state.lane92;
        // lane159 can be reused only because both steps that read its incoming value, the ones
        // building lane110 and lane92, have already run. It now holds lane38 XOR lane60, and after
        // the XOR with lane6 that follows it feeds into lane66.
        state.lane159 = state.lane38 ^ state.lane60;
        state.lane136 = state.lane6 & ~state.lane159;
        state.lane136 = state.lane111 ^ state.lane136;
        state.lane138 = state.lane136 ^ state.lane138;
        state.lane159 = state.lane159 ^ state.lane6;
        state.lane66 = state.lane159 ^ state.lane66;
        state.lane157 = state.lane91 ^ state.lane157;
        state.lane157 = state.lane47 | state.lane157;
        state.lane157 = state.lane109 ^ state.lane157;
        state.lane157 = state.lane157 & ~state.lane31;
        state.lane157 = state.lane145 ^ state.lane157;
        state.lane10 = state.lane157 ^ state.lane10;
        // lane147 still holds lane55 AND lane1, and neither input has changed since, so lane55 AND
        // NOT lane147 reduces to lane55 AND NOT lane1. With lane55=1, lane1=1 it is 1 AND NOT 1 =
        // 0. With lane55=1, lane1=0 it is 1.
        state.lane147 = state.lane55 & ~state.lane147;
        state.lane147 = state.lane39 | state.lane147;
        state.lane147 = state.lane154 ^ state.lane147;
        state.lane154 = state.lane63 & ~state.lane147;
        state.lane154 = state.lane160 ^ state.lane154;
        state.lane64 = state.lane154 ^ state.lane64;
        state.lane147 = state.lane147 & ~state.lane63;
        state.lane147 = state.lane135 ^ state.lane147;
        state.lane70 = state.lane147 ^ state.lane70;
        state.lane70 = state.lane70 & ~state.lane31;
        state.lane70 = state.lane64 ^ state.lane70;
        state.lane8 = state.lane70 ^ state.lane8;
        // Once the lane70 chain has been folded into lane8, lanes whose old values are already
        // consumed become masks of lane8 and lane32. lane70 and lane145 get lane8 AND NOT lane32;
        // lane64, lane154 and lane157 get lane8 AND lane32. lane147 and lane135 both get lane64
        // AND NOT lane24.
        state.lane70 = state.lane8 & ~state.lane32;
        state.lane64 = state.lane8 & state.lane32;
        state.lane147 = state.lane64 & ~state.lane24;
        state.lane135 = state.lane64 & ~state.lane24;
        state.lane154 = state.lane8 & state.lane32;
        state.lane160 = state.lane8 & ~state.lane32;
        // (lane8 AND NOT lane32) XOR lane32 equals lane8 OR lane32. For lane8=1, lane32=0 it is 1
        // XOR 0 = 1. For lane8=0, lane32=1 it is 0 XOR 1 = 1. With both set it is 0 XOR 1 = 1, and
        // with both clear it is 0.
        state.lane160 = state.lane32 ^ state.lane160;
        state.lane157 = state.lane8 & state.lane32;
        state.lane145 = state.lane8 & ~state.lane32;
        // lane109 holds lane9 AND NOT lane1 unchanged across the lane30 block that follows. It is
        // read twice, into lane126 here and later into lane67, before it is rebuilt from lane17
        // and lane1.
        state.lane109 = state.lane9 & ~state.lane1;
        state.lane126 = state.lane109 ^ state.lane126;
        state.lane126 = state.lane126 & ~state.lane63;
        state.lane126 = state.lane121 ^ state.lane126;
        state.lane151 = state.lane126 ^ state.lane151;
        state.lane30 = state.lane151 ^ state.lane30;
        state.lane89 = state.lane30 | state.lane89;
        state.lane89 = state.lane120 ^ state.lane89;
        state.lane132 = state.lane30 | state.lane132;
        state.lane132 = state.lane108 ^ state.lane132;
        state.lane155 = state.lane30 | state.lane155;
        state.lane155 = state.lane97 ^ state.lane155;
        state.lane143 = state.lane30 ^ state.lane143;
        // lane0, lane30 and lane54 drive this block of masks. lane97 is lane0 OR lane30; lane108
        // clears lane30 from that, which leaves lane0 AND NOT lane30. lane121 is lane0 AND lane30.
        // lane30 has just taken the lane151 fold, so each mask sees the new lane30.
        state.lane97 = state.lane0 | state.lane30;
        state.lane108 = state.lane97 & ~state.lane30;
        state.lane120 = state.lane54 & ~state.lane108;
        state.lane120 = state.lane0 ^ state.lane120;
        state.lane151 = state.lane54 & ~state.lane97;
        state.lane151 = state.lane97 ^ state.lane151;
        state.lane126 = state.lane54 & ~state.lane97;
        state.lane121 = state.lane0 & state.lane30;
        state.lane91 = state.lane54 & state.lane121;
        state.lane91 = state.lane0 ^ state.lane91;
        state.lane159 = state.lane54 & state.lane121;
        state.lane136 = state.lane54 & state.lane121;
        state.lane136 = state.lane30 ^ state.lane136;
        state.lane81 = state.lane0 & ~state.lane30;
        state.lane126 = state.lane81 ^ state.lane126;
        state.lane119 = state.lane54 & state.lane81;
        state.lane77 = state.lane81 ^ state.lane54;
        state.lane87 = state.lane54 & state.lane81;
        state.lane87 = state.lane30 ^ state.lane87;
        state.lane96 = state.lane54 & state.lane81;
        state.lane163 = state.lane54 & state.lane81;
        state.lane163 = state.lane121 ^ state.lane163;
        // lane119, lane96, lane163 and lane81 all start as lane54 AND lane81, where lane81 holds
        // lane0 AND NOT lane30. lane81 itself is narrowed last, after each copy has read the
        // unnarrowed value, and the copies then diverge through different XORs.
        state.lane81 = state.lane54 & state.lane81;
        state.lane111 = state.lane111 & ~state.lane30;
        state.lane111 = state.lane106 ^ state.lane111;
        state.lane106 = state.lane54 & state.lane30;
        state.lane106 = state.lane121 ^ state.lane106;
        // lane164 takes lane30 AND NOT lane0, the opposite half of lane81's mask. It is XORed into
        // lane119 before being narrowed by lane54, so lane119 gets the unnarrowed mask and lane164
        // keeps the narrowed one.
        state.lane164 = state.lane30 & ~state.lane0;
        state.lane119 = state.lane164 ^ state.lane119;
        state.lane164 = state.lane54 & state.lane164;
        state.lane138 = state.lane30 | state.lane138;
        state.lane138 = state.lane141 ^ state.lane138;
        state.lane141 = state.lane54 & state.lane30;
        state.lane141 = state.lane0 ^ state.lane141;
        state.lane161 = state.lane161 & ~state.lane30;
        state.lane161 = state.lane92 ^ state.lane161;
        state.lane110 = state.lane110 & ~state.lane30;
        state.lane110 = state.lane66 ^ state.lane110;
        state.lane66 = state.lane0 ^ state.lane30;
        state.lane92 = state.lane54 & ~state.lane66;
        state.lane164 = state.lane66 ^ state.lane164;
        state.lane96 = state.lane66 ^ state.lane96;
        // With lane66 holding lane0 XOR lane30, lane0 XOR (lane54 AND NOT lane66) selects per bit.
        // Where lane54=0 the result is lane0. Where lane54=1 it is lane0 XOR NOT(lane0 XOR
        // lane30), which is NOT lane30; for example lane0=1, lane30=0 gives 1 XOR 0 = 1.
        state.lane66 = state.lane54 & ~state.lane66;
        state.lane66 = state.lane0 ^ state.lane66;
        state.lane150 = state.lane150 & ~state.lane30;
        state.lane150 = state.lane83 ^ state.lane150;
        // lane109 is chained through lane67, lane122 and lane95, each folding its predecessor into
        // its own incoming value. lane33 then gates the chain and lane13 is XORed in before it
        // lands in lane40. lane13 must be read here before the step below overwrites it.
        state.lane67 = state.lane109 ^ state.lane67;
        state.lane122 = state.lane67 ^ state.lane122;
        state.lane95 = state.lane122 ^ state.lane95;
        state.lane95 = state.lane33 & ~state.lane95;
        state.lane95 = state.lane13 ^ state.lane95;
        state.lane40 = state.lane95 ^ state.lane40;
        // lane95 and lane13 both take lane24 AND NOT lane40, and lane122 and lane67 both take
        // lane40 OR lane24. The lane2 stretch later XORs new terms into each of these four, so
        // they have to keep these values until then.
        state.lane95 = state.lane24 & ~state.lane40;
        state.lane13 = state.lane24 & ~state.lane40;
        state.lane122 = state.lane40 | state.lane24;
        state.lane67 = state.lane40 | state.lane24;
        state.lane109 = state.lane17 | state.lane1;
        // (lane17 OR lane1) XOR lane1 equals lane17 AND NOT lane1. For lane17=1, lane1=0 it is 1
        // XOR 0 = 1. For lane17=1, lane1=1 it is 1 XOR 1 = 0. After the AND with lane25, lane109
        // is lane17 AND NOT lane1 AND lane25.
        state.lane109 = state.lane1 ^ state.lane109;
        state.lane109 = state.lane109 & state.lane25;
        state.lane109 = state.lane156 ^ state.lane109;
        state.lane90 = state.lane109 ^ state.lane90;
        state.lane90 = state.lane33 & ~state.lane90;
        state.lane90 = state.lane148 ^ state.lane90;
        state.lane12 = state.lane90 ^ state.lane12;
        state.lane104 = state.lane104 & ~state.lane2;
        state.lane104 = state.lane139 ^ state.lane104;
        state.lane80 = state.lane104 ^ state.lane80;
        state.lane80 = state.lane56 | state.lane80;
        state.lane80 = state.lane124 ^ state.lane80;
        state.lane37 = state.lane80 ^ state.lane37;
        // From lane37 on, many steps take the form other XOR (lane37 AND lane_x), which selects
        // per bit. For lane140, where lane37=0 the result is lane94, and where lane37=1 it is
        // lane94 XOR the incoming lane140. The AND NOT forms use the complement of lane_x in place
        // of lane_x.
        state.lane68 = state.lane37 & state.lane68;
        state.lane68 = state.lane18 ^ state.lane68;
        state.lane68 = state.lane68 | state.lane61;
        state.lane18 = state.lane37 & state.lane75;
        state.lane18 = state.lane65 ^ state.lane18;
        state.lane18 = state.lane130 | state.lane18;
        state.lane140 = state.lane37 & state.lane140;
        state.lane140 = state.lane94 ^ state.lane140;
        state.lane78 = state.lane37 & ~state.lane78;
        state.lane78 = state.lane128 ^ state.lane78;
        state.lane74 = state.lane37 & state.lane74;
        state.lane74 = state.lane76 ^ state.lane74;
        state.lane74 = state.lane74 | state.lane61;
        state.lane76 = state.lane37 & ~state.lane118;
        state.lane76 = state.lane79 ^ state.lane76;
        state.lane18 = state.lane76 ^ state.lane18;
        state.lane75 = state.lane37 & state.lane75;
        state.lane75 = state.lane144 ^ state.lane75;
        state.lane75 = state.lane130 | state.lane75;
        state.lane125 = state.lane37 & state.lane125;
        state.lane125 = state.lane71 ^ state.lane125;
        state.lane125 = state.lane125 & ~state.lane61;
        state.lane84 = state.lane37 & ~state.lane84;
        state.lane84 = state.lane69 ^ state.lane84;
        state.lane68 = state.lane84 ^ state.lane68;
        state.lane16 = state.lane68 ^ state.lane16;
        // lane68's previous value has just been folded into lane16, so lane68 is reused for lane32
        // AND lane16. This block then builds terms from lane8, lane16, lane32, lane24 and lane0
        // that end up in lane65, lane79, lane84, lane135, lane144, lane147 and lane154.
        state.lane68 = state.lane32 & state.lane16;
        state.lane157 = state.lane68 ^ state.lane157;
        state.lane157 = state.lane24 | state.lane157;
        state.lane84 = state.lane32 & ~state.lane68;
        state.lane84 = state.lane8 & ~state.lane84;
        state.lane84 = state.lane68 ^ state.lane84;
        state.lane69 = state.lane8 & state.lane68;
        state.lane71 = state.lane8 & state.lane16;
        state.lane144 = state.lane71 & ~state.lane24;
        state.lane144 = state.lane160 ^ state.lane144;
        state.lane71 = state.lane24 | state.lane71;
        state.lane76 = state.lane32 & ~state.lane16;
        // lane76 becomes (lane32 AND NOT lane16) XOR lane8. Its earlier value went into lane18
        // higher up; this new one is read into lane135 and lane145 before lane76 is written again.
        state.lane76 = state.lane76 ^ state.lane8;
        state.lane135 = state.lane76 ^ state.lane135;
        state.lane135 = state.lane135 & ~state.lane0;
        state.lane79 = state.lane16 & ~state.lane32;
        state.lane128 = state.lane8 & state.lane79;
        state.lane128 = state.lane68 ^ state.lane128;
        state.lane128 = state.lane24 | state.lane128;
        state.lane128 = state.lane84 ^ state.lane128;
        state.lane154 = state.lane79 ^ state.lane154;
        state.lane84 = state.lane154 & ~state.lane24;
        state.lane84 = state.lane70 ^ state.lane84;
        state.lane84 = state.lane84 & ~state.lane0;
        state.lane84 = state.lane144 ^ state.lane84;
        state.lane154 = state.lane24 & ~state.lane154;
        state.lane154 = state.lane70 ^ state.lane154;
        state.lane154 = state.lane0 | state.lane154;
        state.lane144 = state.lane79 & ~state.lane0;
        state.lane79 = state.lane79 | state.lane24;
        state.lane68 = state.lane16 | state.lane32;
        state.lane94 = state.lane68 ^ state.lane8;
        state.lane157 = state.lane94 ^ state.lane157;
        // lane68 now holds lane16 OR lane32, so lane68 AND NOT lane32 is lane16 AND NOT lane32.
        // The previous lane94 value had been folded into lane157 one step earlier, which is what
        // frees lane94 here.
        state.lane94 = state.lane68 & ~state.lane32;
        state.lane145 = state.lane94 ^ state.lane145;
        state.lane65 = state.lane145 | state.lane24;
        state.lane65 = state.lane64 ^ state.lane65;
        state.lane65 = state.lane65 & ~state.lane0;
        state.lane145 = state.lane145 | state.lane24;
        state.lane145 = state.lane76 ^ state.lane145;
        state.lane154 = state.lane145 ^ state.lane154;
        state.lane145 = state.lane8 & ~state.lane68;
        state.lane145 = state.lane68 ^ state.lane145;
        state.lane145 = state.lane24 & ~state.lane145;
        state.lane145 = state.lane160 ^ state.lane145;
        state.lane144 = state.lane145 ^ state.lane144;
        // lane145 is reused for lane16 XOR lane32 once its previous value has been XORed into
        // lane144. The XOR is then read into lane160, lane71, lane147 and lane69, each combined
        // with a different mask.
        state.lane145 = state.lane16 ^ state.lane32;
        state.lane160 = state.lane8 & state.lane145;
        state.lane160 = state.lane94 ^ state.lane160;
        state.lane79 = state.lane160 ^ state.lane79;
        state.lane79 = state.lane79 & ~state.lane0;
        state.lane79 = state.lane128 ^ state.lane79;
        state.lane71 = state.lane145 ^ state.lane71;
        state.lane135 = state.lane71 ^ state.lane135;
        state.lane147 = state.lane145 ^ state.lane147;
        state.lane147 = state.lane0 | state.lane147;
        state.lane147 = state.lane157 ^ state.lane147;
        state.lane69 = state.lane145 ^ state.lane69;
        state.lane69 = state.lane24 & state.lane69;
        state.lane69 = state.lane70 ^ state.lane69;
        state.lane65 = state.lane69 ^ state.lane65;
        state.lane115 = state.lane37 & state.lane115;
        state.lane115 = state.lane131 ^ state.lane115;
        state.lane75 = state.lane115 ^ state.lane75;
        state.lane118 = state.lane37 & ~state.lane118;
        state.lane118 = state.lane133 ^ state.lane118;
        state.lane118 = state.lane118 | state.lane130;
        state.lane107 = state.lane37 & ~state.lane107;
        state.lane107 = state.lane114 ^ state.lane107;
        state.lane107 = state.lane107 & ~state.lane61;
        state.lane107 = state.lane78 ^ state.lane107;
        state.lane22 = state.lane107 ^ state.lane22;
        // lane22 gates four results in turn, each then folded into a long-lived lane. lane22 AND
        // NOT lane111 goes to lane29, lane89 AND lane22 to lane33, lane22 AND NOT lane132 to
        // lane51, and lane22 AND NOT lane161 to lane55.
        state.lane111 = state.lane22 & ~state.lane111;
        state.lane111 = state.lane110 ^ state.lane111;
        state.lane29 = state.lane111 ^ state.lane29;
        state.lane89 = state.lane89 & state.lane22;
        state.lane89 = state.lane150 ^ state.lane89;
        state.lane33 = state.lane89 ^ state.lane33;
        state.lane132 = state.lane22 & ~state.lane132;
        state.lane132 = state.lane138 ^ state.lane132;
        state.lane51 = state.lane132 ^ state.lane51;
        state.lane161 = state.lane22 & ~state.lane161;
        state.lane161 = state.lane155 ^ state.lane161;
        state.lane55 = state.lane161 ^ state.lane55;
        state.lane117 = state.lane37 & ~state.lane117;
        state.lane117 = state.lane142 ^ state.lane117;
        state.lane118 = state.lane117 ^ state.lane118;
        state.lane117 = state.lane59 & state.lane118;
        state.lane117 = state.lane75 ^ state.lane117;
        state.lane62 = state.lane117 ^ state.lane62;
        // lane62 has just taken its fold, and the steps down to the lane31 update gate the
        // lane0/lane30/lane54 masks with it, mostly through AND NOT lane62 or lane62 OR. lane38
        // and lane46 then gate the gated values again.
        state.lane117 = state.lane163 & ~state.lane62;
        state.lane117 = state.lane66 ^ state.lane117;
        state.lane117 = state.lane38 & ~state.lane117;
        state.lane66 = state.lane120 & ~state.lane62;
        state.lane66 = state.lane136 ^ state.lane66;
        state.lane97 = state.lane97 & ~state.lane62;
        state.lane97 = state.lane91 ^ state.lane97;
        state.lane97 = state.lane38 & ~state.lane97;
        state.lane87 = state.lane87 & ~state.lane62;
        state.lane87 = state.lane120 ^ state.lane87;
        state.lane91 = state.lane62 & ~state.lane119;
        state.lane91 = state.lane121 ^ state.lane91;
        state.lane151 = state.lane151 & ~state.lane62;
        state.lane151 = state.lane30 ^ state.lane151;
        state.lane97 = state.lane151 ^ state.lane97;
        state.lane97 = state.lane46 | state.lane97;
        state.lane151 = state.lane120 & ~state.lane62;
        state.lane151 = state.lane163 ^ state.lane151;
        state.lane151 = state.lane38 & state.lane151;
        state.lane141 = state.lane62 | state.lane141;
        state.lane141 = state.lane77 ^ state.lane141;
        state.lane151 = state.lane141 ^ state.lane151;
        state.lane97 = state.lane151 ^ state.lane97;
        state.lane11 = state.lane97 ^ state.lane11;
        state.lane65 = state.lane65 & ~state.lane62;
        state.lane65 = state.lane154 ^ state.lane65;
        state.lane31 = state.lane65 ^ state.lane31;
        // Once lane31 is folded, these six steps give the basic combinations of lane31 and lane55.
        // lane65 is the OR and lane151 the AND. lane97 and lane77 both equal lane31 AND NOT
        // lane55, and lane141 and lane142 both equal lane55 AND NOT lane31; for lane55=1, lane31=1
        // lane141 is 1 AND NOT 1 = 0. lane136 is the XOR.
        state.lane65 = state.lane31 | state.lane55;
        state.lane97 = state.lane65 & ~state.lane55;
        state.lane151 = state.lane55 & state.lane31;
        state.lane141 = state.lane55 & ~state.lane151;
        state.lane77 = state.lane31 & ~state.lane55;
        state.lane136 = state.lane31 ^ state.lane55;
        state.lane142 = state.lane55 & ~state.lane31;
        state.lane96 = state.lane96 & ~state.lane62;
        state.lane96 = state.lane108 ^ state.lane96;
        state.lane108 = state.lane62 | state.lane164;
        state.lane108 = state.lane126 ^ state.lane108;
        state.lane108 = state.lane38 & ~state.lane108;
        state.lane108 = state.lane87 ^ state.lane108;
        state.lane84 = state.lane62 | state.lane84;
        state.lane84 = state.lane135 ^ state.lane84;
        state.lane84 = state.lane84 ^ state.lane130;
        state.lane135 = state.lane62 & ~state.lane0;
        state.lane135 = state.lane163 ^ state.lane135;
        state.lane135 = state.lane38 & state.lane135;
        state.lane135 = state.lane91 ^ state.lane135;
        state.lane135 = state.lane46 | state.lane135;
        state.lane135 = state.lane108 ^ state.lane135;
        state.lane9 = state.lane135 ^ state.lane9;
        state.lane159 = state.lane159 & ~state.lane62;
        state.lane159 = state.lane81 ^ state.lane159;
        state.lane159 = state.lane38 & ~state.lane159;
        state.lane159 = state.lane66 ^ state.lane159;
        state.lane106 = state.lane62 | state.lane106;
        state.lane106 = state.lane119 ^ state.lane106;
        state.lane117 = state.lane106 ^ state.lane117;
        state.lane79 = state.lane62 & ~state.lane79;
        state.lane79 = state.lane154 ^ state.lane79;
        state.lane27 = state.lane79 ^ state.lane27;
        state.lane79 = state.lane0 & ~state.lane62;
        state.lane79 = state.lane143 ^ state.lane79;
        state.lane79 = state.lane38 & ~state.lane79;
        state.lane144 = state.lane144 & ~state.lane62;
        state.lane144 = state.lane147 ^ state.lane144;
        state.lane41 = state.lane144 ^ state.lane41;
        state.lane144 = state.lane33 & state.lane41;
        state.lane147 = state.lane33 & state.lane41;
        state.lane143 = state.lane33 & ~state.lane41;
        state.lane154 = state.lane33 & state.lane41;
        state.lane106 = state.lane33 & ~state.lane41;
        state.lane106 = state.lane41 ^ state.lane106;
        state.lane119 = state.lane33 & state.lane41;
        state.lane66 = state.lane33 & state.lane41;
        state.lane120 = state.lane62 | state.lane120;
        state.lane120 = state.lane92 ^ state.lane120;
        state.lane79 = state.lane120 ^ state.lane79;
        state.lane79 = state.lane79 & ~state.lane46;
        state.lane79 = state.lane159 ^ state.lane79;
        state.lane61 = state.lane79 ^ state.lane61;
        // lane79 is set to lane61 XOR lane31 and then left unchanged until lane23 is folded far
        // below. At that point it is narrowed by AND NOT lane23.
        state.lane79 = state.lane61 ^ state.lane31;
        state.lane121 = state.lane62 | state.lane121;
        state.lane121 = state.lane164 ^ state.lane121;
        state.lane121 = state.lane38 & ~state.lane121;
        state.lane121 = state.lane96 ^ state.lane121;
        state.lane121 = state.lane46 | state.lane121;
        state.lane121 = state.lane117 ^ state.lane121;
        state.lane121 = state.lane121 ^ state.lane59;
        state.lane118 = state.lane118 | state.lane59;
        state.lane118 = state.lane75 ^ state.lane118;
        state.lane52 = state.lane118 ^ state.lane52;
        // lane52 XOR (lane36 AND NOT (lane28 OR lane52)) equals lane52 OR (lane36 AND NOT lane28).
        // Where lane52=1 the inner term is 0, giving 1. Where lane52=0 the result is lane36 AND
        // NOT lane28, so lane36=1, lane28=0 gives 1.
        state.lane118 = state.lane28 | state.lane52;
        state.lane118 = state.lane36 & ~state.lane118;
        state.lane118 = state.lane52 ^ state.lane118;
        state.lane75 = state.lane52 & ~state.lane28;
        // lane75 holds lane52 AND NOT lane28, so lane52 AND NOT lane75 is lane52 AND lane28. With
        // lane52=1, lane28=1, lane75 is 0 and lane117 is 1. With lane28=0, lane75 is 1 and lane117
        // is 0.
        state.lane117 = state.lane52 & ~state.lane75;
        state.lane96 = state.lane44 | state.lane117;
        state.lane164 = state.lane36 & state.lane75;
        state.lane164 = state.lane75 ^ state.lane164;
        state.lane152 = state.lane75 ^ state.lane152;
        state.lane152 = state.lane152 & ~state.lane44;
        state.lane152 = state.lane123 ^ state.lane152;
        state.lane152 = state.lane6 & state.lane152;
        state.lane159 = state.lane36 & state.lane75;
        state.lane129 = state.lane75 ^ state.lane129;
        state.lane152 = state.lane129 ^ state.lane152;
        state.lane152 = state.lane152 & ~state.lane60;
        state.lane129 = state.lane36 & ~state.lane52;
        state.lane102 = state.lane52 ^ state.lane102;
        state.lane102 = state.lane102 & ~state.lane44;
        // ((lane52 XOR lane102) AND NOT lane44) XOR lane52 selects per bit. Where lane44=1 the
        // masked term is 0 and the result is lane52. Where lane44=0 it is lane52 XOR lane102 XOR
        // lane52, the incoming lane102.
        state.lane102 = state.lane52 ^ state.lane102;
        state.lane102 = state.lane6 & state.lane102;
        state.lane102 = state.lane118 ^ state.lane102;
        state.lane102 = state.lane60 | state.lane102;
        state.lane118 = state.lane52 & ~state.lane44;
        state.lane118 = state.lane164 ^ state.lane118;
        state.lane118 = state.lane6 & state.lane118;
        state.lane118 = state.lane112 ^ state.lane118;
        state.lane118 = state.lane60 | state.lane118;
        // lane112 is reused for lane28 AND NOT lane52 only after the step above has read its
        // incoming value into lane118. Likewise lane123 keeps its incoming value until lane81 has
        // read it, and only then becomes lane28 XOR lane52.
        state.lane112 = state.lane28 & ~state.lane52;
        state.lane120 = state.lane36 & ~state.lane112;
        state.lane120 = state.lane52 ^ state.lane120;
        state.lane120 = state.lane44 | state.lane120;
        state.lane120 = state.lane159 ^ state.lane120;
        state.lane120 = state.lane6 & state.lane120;
        state.lane159 = state.lane36 & ~state.lane112;
        state.lane159 = state.lane159 & ~state.lane44;
        state.lane92 = state.lane112 & ~state.lane44;
        state.lane112 = state.lane36 & state.lane112;
        state.lane112 = state.lane28 ^ state.lane112;
        state.lane112 = state.lane112 & state.lane44;
        state.lane112 = state.lane6 & ~state.lane112;
        state.lane81 = state.lane28 & state.lane52;
        state.lane135 = state.lane36 & state.lane81;
        state.lane135 = state.lane52 ^ state.lane135;
        state.lane135 = state.lane135 & ~state.lane44;
        state.lane135 = state.lane164 ^ state.lane135;
        state.lane135 = state.lane6 & ~state.lane135;
        state.lane81 = state.lane81 ^ state.lane36;
        state.lane81 = state.lane81 & state.lane44;
        state.lane81 = state.lane123 ^ state.lane81;
        state.lane81 = state.lane6 & state.lane81;
        state.lane123 = state.lane28 ^ state.lane52;
        state.lane164 = state.lane36 & ~state.lane123;
        state.lane164 = state.lane117 ^ state.lane164;
        state.lane96 = state.lane164 ^ state.lane96;
        state.lane81 = state.lane96 ^ state.lane81;
        state.lane96 = state.lane123 ^ state.lane36;
        state.lane164 = state.lane96 ^ state.lane44;
        state.lane112 = state.lane164 ^ state.lane112;
        state.lane102 = state.lane112 ^ state.lane102;
        state.lane3 = state.lane102 ^ state.lane3;
        state.lane106 = state.lane106 & ~state.lane3;
        state.lane102 = state.lane3 & state.lane33;
        state.lane129 = state.lane123 ^ state.lane129;
        state.lane159 = state.lane129 ^ state.lane159;
        state.lane135 = state.lane159 ^ state.lane135;
        state.lane118 = state.lane135 ^ state.lane118;
        state.lane5 = state.lane118 ^ state.lane5;
        // Once lane5 is folded, lane118 is reused for lane5 XOR lane51 and lane135 for lane5 OR
        // lane51. lane159 and lane129 both equal lane5 AND NOT lane51, lane112 is the AND, and
        // lane164 is lane51 AND NOT lane5. lane118 and lane135 both keep these values until the
        // lane43 block reads them.
        state.lane118 = state.lane5 ^ state.lane51;
        state.lane135 = state.lane5 | state.lane51;
        state.lane159 = state.lane135 & ~state.lane51;
        state.lane129 = state.lane5 & ~state.lane51;
        state.lane112 = state.lane51 & state.lane5;
        state.lane164 = state.lane51 & ~state.lane112;
        state.lane117 = state.lane36 & state.lane123;
        state.lane117 = state.lane75 ^ state.lane117;
        state.lane92 = state.lane117 ^ state.lane92;
        state.lane117 = state.lane6 & state.lane92;
        state.lane117 = state.lane92 ^ state.lane117;
        state.lane117 = state.lane60 | state.lane117;
        state.lane117 = state.lane81 ^ state.lane117;
        state.lane23 = state.lane117 ^ state.lane23;
        state.lane79 = state.lane79 & ~state.lane23;
        state.lane117 = state.lane36 & ~state.lane123;
        state.lane117 = state.lane123 ^ state.lane117;
        state.lane117 = state.lane44 | state.lane117;
        state.lane117 = state.lane96 ^ state.lane117;
        state.lane120 = state.lane117 ^ state.lane120;
        state.lane152 = state.lane120 ^ state.lane152;
        // lane17 takes its fold only here, so the lane1/lane17 chains higher up used its incoming
        // value. Moving this step above them would feed the new value into lane73 and lane109.
        state.lane17 = state.lane152 ^ state.lane17;
        state.lane127 = state.lane37 & ~state.lane127;
        state.lane127 = state.lane82 ^ state.lane127;
        state.lane125 = state.lane127 ^ state.lane125;
        state.lane4 = state.lane125 ^ state.lane4;
        state.lane149 = state.lane4 | state.lane149;
        state.lane149 = state.lane153 ^ state.lane149;
        state.lane149 = state.lane12 & ~state.lane149;
        // Once lane4 is folded, lane153 is lane26 AND lane4, so lane125 = lane4 AND NOT lane153
        // reduces to lane4 AND NOT lane26. The XOR with lane42 on lane125 comes only after the
        // steps building lane127, lane152 and lane73 have read the unmodified value.
        state.lane153 = state.lane26 & state.lane4;
        state.lane125 = state.lane4 & ~state.lane153;
        state.lane127 = state.lane42 | state.lane125;
        state.lane127 = state.lane153 ^ state.lane127;
        state.lane82 = state.lane58 | state.lane127;
        state.lane152 = state.lane58 | state.lane125;
        state.lane73 = state.lane125 ^ state.lane73;
        state.lane125 = state.lane125 ^ state.lane42;
        state.lane120 = state.lane42 | state.lane153;
        state.lane120 = state.lane4 ^ state.lane120;
        state.lane99 = state.lane153 ^ state.lane99;
        state.lane99 = state.lane58 | state.lane99;
        state.lane99 = state.lane120 ^ state.lane99;
        state.lane120 = state.lane42 | state.lane153;
        state.lane120 = state.lane153 ^ state.lane120;
        state.lane120 = state.lane58 | state.lane120;
        state.lane117 = state.lane42 | state.lane153;
        // The incoming lane101 is split by lane4. Its bits where lane4=1 go into lane96, and its
        // bits where lane4=0 stay in lane101 before lane137 is XORed in. lane158, lane103,
        // lane134, lane98 and lane100 are likewise combined with lane4 by AND, AND NOT or OR
        // before being reused.
        state.lane96 = state.lane101 & state.lane4;
        state.lane96 = state.lane158 ^ state.lane96;
        state.lane96 = state.lane12 & ~state.lane96;
        state.lane123 = state.lane4 & ~state.lane42;
        state.lane81 = state.lane58 | state.lane123;
        state.lane81 = state.lane125 ^ state.lane81;
        state.lane101 = state.lane101 & ~state.lane4;
        state.lane101 = state.lane137 ^ state.lane101;
        state.lane149 = state.lane101 ^ state.lane149;
        state.lane158 = state.lane4 | state.lane158;
        state.lane158 = state.lane116 ^ state.lane158;
        state.lane116 = state.lane26 & ~state.lane4;
        state.lane103 = state.lane4 | state.lane103;
        state.lane103 = state.lane146 ^ state.lane103;
        state.lane96 = state.lane103 ^ state.lane96;
        state.lane134 = state.lane134 & state.lane4;
        state.lane134 = state.lane137 ^ state.lane134;
        // lane137 is reused for lane26 XOR lane4 once its incoming value has been read into
        // lane101 and lane134. This XOR is then gated by lane42 and lane58 into lane117, lane103,
        // lane101 and lane72.
        state.lane137 = state.lane26 ^ state.lane4;
        state.lane117 = state.lane137 ^ state.lane117;
        state.lane117 = state.lane117 & ~state.lane58;
        state.lane103 = state.lane137 & ~state.lane42;
        state.lane101 = state.lane42 | state.lane137;
        state.lane101 = state.lane116 ^ state.lane101;
        state.lane72 = state.lane101 ^ state.lane72;
        state.lane101 = state.lane137 & ~state.lane42;
        state.lane101 = state.lane26 ^ state.lane101;
        state.lane98 = state.lane98 & ~state.lane4;
        state.lane98 = state.lane146 ^ state.lane98;
        state.lane98 = state.lane12 & state.lane98;
        state.lane98 = state.lane158 ^ state.lane98;
        state.lane158 = state.lane58 & ~state.lane98;
        state.lane158 = state.lane149 ^ state.lane158;
        state.lane63 = state.lane158 ^ state.lane63;
        state.lane98 = state.lane98 & ~state.lane58;
        state.lane98 = state.lane149 ^ state.lane98;
        state.lane53 = state.lane98 ^ state.lane53;
        // Once lane53 is folded, lane98 and lane149 both hold lane53 OR lane29. lane158 is (lane53
        // OR lane29) XOR lane29, which is lane53 AND NOT lane29, and lane146 is the XOR.
        state.lane98 = state.lane53 | state.lane29;
        state.lane149 = state.lane53 | state.lane29;
        state.lane158 = state.lane53 | state.lane29;
        state.lane158 = state.lane29 ^ state.lane158;
        state.lane146 = state.lane29 ^ state.lane53;
        state.lane100 = state.lane100 & ~state.lane4;
        state.lane100 = state.lane162 ^ state.lane100;
        state.lane100 = state.lane12 & state.lane100;
        state.lane100 = state.lane134 ^ state.lane100;
        state.lane134 = state.lane58 | state.lane100;
        state.lane134 = state.lane96 ^ state.lane134;
        state.lane35 = state.lane134 ^ state.lane35;
        state.lane134 = state.lane3 & ~state.lane35;
        // lane134 holds lane3 AND NOT lane35, so lane3 AND NOT lane134 is lane3 AND lane35, the
        // same value lane116 gets next. lane92 = lane3 OR (lane35 AND NOT lane3) equals lane3 OR
        // lane35, like lane163. lane75 and lane108 are equal, as are lane87 and lane126.
        state.lane162 = state.lane3 & ~state.lane134;
        state.lane116 = state.lane35 & state.lane3;
        state.lane125 = state.lane35 & ~state.lane3;
        state.lane92 = state.lane3 | state.lane125;
        state.lane75 = state.lane125 & state.lane11;
        state.lane108 = state.lane125 & state.lane11;
        state.lane91 = state.lane35 ^ state.lane3;
        state.lane163 = state.lane35 | state.lane3;
        state.lane87 = state.lane11 & ~state.lane163;
        state.lane126 = state.lane11 & ~state.lane163;
        state.lane161 = state.lane163 & state.lane11;
        state.lane100 = state.lane100 & state.lane58;
        state.lane100 = state.lane96 ^ state.lane100;
        state.lane49 = state.lane100 ^ state.lane49;
        state.lane100 = state.lane4 & ~state.lane42;
        state.lane100 = state.lane137 ^ state.lane100;
        state.lane120 = state.lane100 ^ state.lane120;
        state.lane100 = state.lane4 & ~state.lane26;
        state.lane96 = state.lane100 & ~state.lane42;
        state.lane96 = state.lane153 ^ state.lane96;
        state.lane155 = state.lane100 & ~state.lane42;
        state.lane155 = state.lane100 ^ state.lane155;
        state.lane117 = state.lane155 ^ state.lane117;
        state.lane100 = state.lane100 & ~state.lane42;
        state.lane100 = state.lane137 ^ state.lane100;
        state.lane82 = state.lane100 ^ state.lane82;
        state.lane100 = state.lane4 & ~state.lane42;
        state.lane100 = state.lane153 ^ state.lane100;
        state.lane100 = state.lane100 & ~state.lane58;
        // lane153 switches from lane26 AND lane4 to lane4 OR lane26 only after its last reader,
        // the lane100 step just above. Every later use of lane153 in this block sees the OR.
        state.lane153 = state.lane4 | state.lane26;
        state.lane100 = state.lane153 ^ state.lane100;
        state.lane137 = state.lane153 & ~state.lane42;
        // (lane153 AND NOT lane42) XOR lane153 equals lane153 AND lane42. With lane153=1 and
        // lane42=1 the first term is 0, giving 0 XOR 1 = 1. With lane42=0 it gives 1 XOR 1 = 0.
        state.lane137 = state.lane153 ^ state.lane137;
        state.lane137 = state.lane58 & state.lane137;
        state.lane137 = state.lane123 ^ state.lane137;
        state.lane123 = state.lane42 | state.lane153;
        state.lane123 = state.lane153 ^ state.lane123;
        state.lane155 = state.lane58 | state.lane123;
        state.lane155 = state.lane127 ^ state.lane155;
        state.lane152 = state.lane123 ^ state.lane152;
        state.lane127 = state.lane123 & state.lane58;
        // lane153 now holds lane4 OR lane26, so lane153 AND NOT lane4 is lane26 AND NOT lane4.
        // With lane4=0, lane26=1 this gives 1, and with lane4=1 it gives 0.
        state.lane132 = state.lane153 & ~state.lane4;
        state.lane85 = state.lane132 ^ state.lane85;
        state.lane127 = state.lane132 ^ state.lane127;
        state.lane132 = state.lane58 | state.lane132;
        state.lane132 = state.lane123 ^ state.lane132;
        state.lane103 = state.lane153 ^ state.lane103;
        state.lane103 = state.lane58 | state.lane103;
        state.lane103 = state.lane73 ^ state.lane103;
        state.lane93 = state.lane37 & ~state.lane93;
        state.lane93 = state.lane88 ^ state.lane93;
        state.lane74 = state.lane93 ^ state.lane74;
        state.lane2 = state.lane74 ^ state.lane2;
        state.lane74 = state.lane26 & ~state.lane2;
        // (lane26 AND NOT lane2) XOR lane2 equals lane26 OR lane2. With lane26=1, lane2=0 it is 1
        // XOR 0 = 1. With lane2=1 it is 0 XOR 1 = 1.
        state.lane74 = state.lane2 ^ state.lane74;
        state.lane93 = state.lane2 & ~state.lane40;
        state.lane88 = state.lane2 ^ state.lane40;
        state.lane73 = state.lane2 & ~state.lane24;
        state.lane153 = state.lane73 & ~state.lane40;
        state.lane122 = state.lane73 ^ state.lane122;
        state.lane122 = state.lane32 & ~state.lane122;
        state.lane73 = state.lane2 & ~state.lane10;
        state.lane123 = state.lane40 | state.lane2;
        state.lane138 = state.lane24 & state.lane2;
        state.lane89 = state.lane138 & ~state.lane40;
        state.lane153 = state.lane138 ^ state.lane153;
        state.lane153 = state.lane32 | state.lane153;
        state.lane123 = state.lane138 ^ state.lane123;
        state.lane123 = state.lane123 ^ state.lane32;
        // lane138 holds lane24 AND lane2, so lane2 AND NOT lane138 is lane2 AND NOT lane24. This
        // repeats the value lane73 had a few steps earlier, which was rebuilt as lane2 AND NOT
        // lane10 before this point.
        state.lane150 = state.lane2 & ~state.lane138;
        state.lane111 = state.lane40 | state.lane150;
        state.lane110 = state.lane111 & ~state.lane32;
        state.lane111 = state.lane111 | state.lane32;
        state.lane93 = state.lane150 ^ state.lane93;
        state.lane107 = state.lane138 & ~state.lane32;
        state.lane78 = state.lane2 & ~state.lane32;
        state.lane114 = state.lane24 & ~state.lane2;
        state.lane115 = state.lane114 & ~state.lane40;
        state.lane131 = state.lane114 & ~state.lane40;
        state.lane131 = state.lane2 ^ state.lane131;
        state.lane131 = state.lane32 & state.lane131;
        state.lane131 = state.lane150 ^ state.lane131;
        state.lane95 = state.lane114 ^ state.lane95;
        state.lane95 = state.lane95 & ~state.lane32;
        state.lane114 = state.lane24 | state.lane2;
        state.lane115 = state.lane114 ^ state.lane115;
        state.lane78 = state.lane115 ^ state.lane78;
        state.lane115 = state.lane40 | state.lane114;
        state.lane115 = state.lane138 ^ state.lane115;
        state.lane115 = state.lane115 | state.lane32;
        state.lane115 = state.lane114 ^ state.lane115;
        state.lane114 = state.lane40 | state.lane114;
        state.lane122 = state.lane114 ^ state.lane122;
        state.lane107 = state.lane114 ^ state.lane107;
        state.lane114 = state.lane114 | state.lane32;
        state.lane138 = state.lane2 & ~state.lane40;
        state.lane69 = state.lane138 & ~state.lane32;
        state.lane69 = state.lane88 ^ state.lane69;
        state.lane88 = state.lane24 ^ state.lane2;
        state.lane70 = state.lane40 | state.lane88;
        state.lane70 = state.lane70 | state.lane32;
        state.lane145 = state.lane40 | state.lane88;
        state.lane145 = state.lane2 ^ state.lane145;
        state.lane70 = state.lane145 ^ state.lane70;
        // The four lanes set long before from lane24 and lane40 are now folded. lane13 and lane67
        // take lane88, which holds lane24 XOR lane2; lane95 has already taken a lane114 term, and
        // lane122 took lane73 and lane114 terms above.
        state.lane13 = state.lane88 ^ state.lane13;
        state.lane114 = state.lane13 ^ state.lane114;
        state.lane13 = state.lane88 & ~state.lane40;
        state.lane13 = state.lane32 & state.lane13;
        state.lane13 = state.lane138 ^ state.lane13;
        state.lane67 = state.lane88 ^ state.lane67;
        state.lane95 = state.lane67 ^ state.lane95;
        state.lane89 = state.lane88 ^ state.lane89;
        state.lane153 = state.lane89 ^ state.lane153;
        state.lane88 = state.lane88 ^ state.lane40;
        state.lane110 = state.lane88 ^ state.lane110;
        // Unlike the earlier lane37 gates, this one masks lane113 with the complement of lane37.
        // Where lane37=0 lane113 becomes lane133 XOR lane113, and where lane37=1 it becomes
        // lane133 alone.
        state.lane113 = state.lane113 & ~state.lane37;
        state.lane113 = state.lane133 ^ state.lane113;
        state.lane130 = state.lane113 & ~state.lane130;
        state.lane130 = state.lane140 ^ state.lane130;
        state.lane140 = state.lane59 & state.lane130;
        state.lane140 = state.lane18 ^ state.lane140;
        state.lane34 = state.lane140 ^ state.lane34;
        state.lane103 = state.lane34 | state.lane103;
        state.lane103 = state.lane85 ^ state.lane103;
        state.lane132 = state.lane132 & ~state.lane34;
        state.lane132 = state.lane127 ^ state.lane132;
        state.lane132 = state.lane50 & ~state.lane132;
        state.lane127 = state.lane26 & state.lane34;
        state.lane85 = state.lane127 & ~state.lane10;
        state.lane140 = state.lane34 | state.lane2;
        state.lane113 = state.lane140 | state.lane10;
        // lane140 holds lane34 OR lane2, so lane140 AND NOT lane2 is lane34 AND NOT lane2. lane88,
        // lane89 and lane133 all take lane26 AND NOT that value; lane133 is overwritten last,
        // after the other two have read it.
        state.lane133 = state.lane140 & ~state.lane2;
        state.lane88 = state.lane26 & ~state.lane133;
        state.lane89 = state.lane26 & ~state.lane133;
        state.lane133 = state.lane26 & ~state.lane133;
        state.lane133 = state.lane2 ^ state.lane133;
        state.lane133 = state.lane133 & ~state.lane10;
        state.lane67 = state.lane26 & ~state.lane140;
        state.lane67 = state.lane10 | state.lane67;
        state.lane138 = state.lane2 & state.lane34;
        state.lane89 = state.lane138 ^ state.lane89;
        state.lane145 = state.lane89 & ~state.lane10;
        state.lane157 = state.lane2 & ~state.lane138;
        state.lane71 = state.lane26 & state.lane138;
        state.lane71 = state.lane138 ^ state.lane71;
        state.lane113 = state.lane71 ^ state.lane113;
        state.lane152 = state.lane152 & ~state.lane34;
        state.lane152 = state.lane81 ^ state.lane152;
        state.lane152 = state.lane50 & ~state.lane152;
        state.lane152 = state.lane103 ^ state.lane152;
        state.lane47 = state.lane152 ^ state.lane47;
        // lane65 still holds lane31 OR lane55 from the lane31 block. Nothing has rewritten it
        // since, so lane47 AND lane65 masks that OR.
        state.lane152 = state.lane47 & state.lane65;
        state.lane101 = state.lane101 & ~state.lane34;
        state.lane101 = state.lane137 ^ state.lane101;
        state.lane101 = state.lane50 & ~state.lane101;
        state.lane137 = state.lane34 & ~state.lane2;
        state.lane103 = state.lane26 & state.lane137;
        state.lane103 = state.lane138 ^ state.lane103;
        state.lane85 = state.lane103 ^ state.lane85;
        state.lane85 = state.lane86 & state.lane85;
        state.lane85 = state.lane113 ^ state.lane85;
        state.lane85 = state.lane85 & ~state.lane105;
        state.lane103 = state.lane86 & state.lane103;
        state.lane113 = state.lane26 & state.lane137;
        state.lane113 = state.lane140 ^ state.lane113;
        state.lane113 = state.lane113 | state.lane10;
        state.lane113 = state.lane74 ^ state.lane113;
        state.lane113 = state.lane86 & ~state.lane113;
        state.lane96 = state.lane34 | state.lane96;
        state.lane96 = state.lane120 ^ state.lane96;
        state.lane101 = state.lane96 ^ state.lane101;
        state.lane21 = state.lane101 ^ state.lane21;
        state.lane101 = state.lane5 ^ state.lane21;
        state.lane96 = state.lane29 & ~state.lane101;
        // lane96 and lane101 both become lane29 AND NOT (lane5 XOR lane21). The first step reads
        // lane101 as lane5 XOR lane21 before the second overwrites it with the same expression.
        state.lane101 = state.lane29 & ~state.lane101;
        state.lane120 = state.lane21 & ~state.lane5;
        // (lane21 AND NOT lane5) XOR lane5 equals lane21 OR lane5. With lane21=1, lane5=0 it is 1
        // XOR 0 = 1, and with lane5=1 it is 0 XOR 1 = 1.
        state.lane120 = state.lane5 ^ state.lane120;
        state.lane74 = state.lane26 & ~state.lane34;
        state.lane74 = state.lane138 ^ state.lane74;
        state.lane145 = state.lane74 ^ state.lane145;
        state.lane145 = state.lane86 & ~state.lane145;
        state.lane74 = state.lane26 & ~state.lane34;
        state.lane74 = state.lane2 ^ state.lane74;
        state.lane74 = state.lane74 & ~state.lane10;
        state.lane74 = state.lane89 ^ state.lane74;
        state.lane74 = state.lane86 & state.lane74;
        state.lane89 = state.lane2 & ~state.lane34;
        state.lane138 = state.lane26 & state.lane89;
        state.lane138 = state.lane34 ^ state.lane138;
        state.lane138 = state.lane138 | state.lane10;
        state.lane140 = state.lane89 ^ state.lane26;
        state.lane81 = state.lane10 & state.lane140;
        state.lane81 = state.lane127 ^ state.lane81;
        state.lane81 = state.lane86 & state.lane81;
        state.lane127 = state.lane140 & ~state.lane10;
        state.lane73 = state.lane140 ^ state.lane73;
        state.lane74 = state.lane73 ^ state.lane74;
        state.lane74 = state.lane74 & ~state.lane105;
        state.lane89 = state.lane26 & state.lane89;
        state.lane138 = state.lane89 ^ state.lane138;
        state.lane138 = state.lane86 & state.lane138;
        state.lane89 = state.lane34 ^ state.lane2;
        state.lane73 = state.lane26 & ~state.lane89;
        state.lane73 = state.lane137 ^ state.lane73;
        state.lane73 = state.lane10 & state.lane73;
        state.lane73 = state.lane71 ^ state.lane73;
        state.lane73 = state.lane86 & ~state.lane73;
        state.lane127 = state.lane89 ^ state.lane127;
        state.lane81 = state.lane127 ^ state.lane81;
        state.lane81 = state.lane81 | state.lane105;
        state.lane127 = state.lane89 ^ state.lane10;
        state.lane145 = state.lane127 ^ state.lane145;
        state.lane74 = state.lane145 ^ state.lane74;
        state.lane39 = state.lane74 ^ state.lane39;
        // Once lane39 is folded, the block down to the lane142 update combines it with lane31,
        // lane47, lane55, lane61, lane63, lane65 and lane97. Several lanes, such as lane65 and
        // lane97, are read in their old form and only then reused.
        state.lane74 = state.lane39 | state.lane31;
        state.lane74 = state.lane74 & ~state.lane47;
        state.lane145 = state.lane31 & ~state.lane39;
        state.lane152 = state.lane145 ^ state.lane152;
        state.lane152 = state.lane63 & ~state.lane152;
        state.lane145 = state.lane39 | state.lane31;
        state.lane145 = state.lane65 ^ state.lane145;
        state.lane127 = state.lane145 & state.lane47;
        state.lane145 = state.lane145 & state.lane47;
        state.lane71 = state.lane39 | state.lane31;
        state.lane71 = state.lane151 ^ state.lane71;
        state.lane137 = state.lane47 & ~state.lane71;
        state.lane136 = state.lane39 | state.lane136;
        state.lane136 = state.lane31 ^ state.lane136;
        state.lane128 = state.lane61 & ~state.lane39;
        // (lane61 AND NOT lane39) XOR lane61 equals lane61 AND lane39. With lane61=1, lane39=0 it
        // is 1 XOR 1 = 0. With lane39=1 it is 0 XOR 1 = 1.
        state.lane128 = state.lane61 ^ state.lane128;
        state.lane160 = state.lane128 & ~state.lane31;
        state.lane94 = state.lane128 & ~state.lane23;
        state.lane68 = state.lane65 & ~state.lane39;
        state.lane68 = state.lane97 ^ state.lane68;
        state.lane145 = state.lane68 ^ state.lane145;
        state.lane145 = state.lane63 & ~state.lane145;
        state.lane68 = state.lane39 | state.lane61;
        // (lane39 OR lane61) XOR lane61 equals lane39 AND NOT lane61, and lane76 and lane68 then
        // both mask it with lane31. lane56 below uses the same pattern to get lane39 AND NOT
        // lane97.
        state.lane68 = state.lane61 ^ state.lane68;
        state.lane76 = state.lane68 & state.lane31;
        state.lane68 = state.lane68 & state.lane31;
        state.lane64 = state.lane39 | state.lane141;
        state.lane80 = state.lane47 | state.lane64;
        state.lane80 = state.lane71 ^ state.lane80;
        state.lane152 = state.lane80 ^ state.lane152;
        state.lane127 = state.lane64 ^ state.lane127;
        state.lane127 = state.lane63 & ~state.lane127;
        state.lane141 = state.lane39 | state.lane141;
        state.lane141 = state.lane65 ^ state.lane141;
        state.lane137 = state.lane141 ^ state.lane137;
        state.lane64 = state.lane31 & ~state.lane39;
        state.lane64 = state.lane142 ^ state.lane64;
        state.lane64 = state.lane64 & ~state.lane47;
        state.lane64 = state.lane141 ^ state.lane64;
        state.lane64 = state.lane63 & state.lane64;
        state.lane80 = state.lane77 & ~state.lane39;
        state.lane80 = state.lane55 ^ state.lane80;
        state.lane74 = state.lane80 ^ state.lane74;
        state.lane145 = state.lane74 ^ state.lane145;
        state.lane74 = state.lane77 & ~state.lane39;
        state.lane71 = state.lane39 | state.lane61;
        state.lane71 = state.lane31 & ~state.lane71;
        state.lane71 = state.lane23 | state.lane71;
        state.lane124 = state.lane39 | state.lane65;
        state.lane56 = state.lane39 | state.lane97;
        state.lane56 = state.lane151 ^ state.lane56;
        state.lane56 = state.lane47 & ~state.lane56;
        state.lane56 = state.lane124 ^ state.lane56;
        state.lane64 = state.lane56 ^ state.lane64;
        // lane65 is overwritten with (lane65 XOR lane39) AND lane47 only after every step that
        // needs the lane31 OR lane55 value has read it, including those building lane145, lane68,
        // lane141 and lane124.
        state.lane65 = state.lane65 ^ state.lane39;
        state.lane65 = state.lane65 & state.lane47;
        state.lane56 = state.lane39 | state.lane97;
        state.lane56 = state.lane97 ^ state.lane56;
        state.lane65 = state.lane56 ^ state.lane65;
        state.lane65 = state.lane63 & state.lane65;
        state.lane124 = state.lane56 & ~state.lane47;
        state.lane124 = state.lane141 ^ state.lane124;
        state.lane127 = state.lane124 ^ state.lane127;
        state.lane77 = state.lane77 & ~state.lane39;
        state.lane77 = state.lane151 ^ state.lane77;
        state.lane151 = state.lane47 & ~state.lane77;
        state.lane151 = state.lane136 ^ state.lane151;
        state.lane136 = state.lane39 | state.lane55;
        state.lane136 = state.lane47 & ~state.lane136;
        state.lane136 = state.lane80 ^ state.lane136;
        state.lane65 = state.lane136 ^ state.lane65;
        state.lane136 = state.lane39 | state.lane61;
        state.lane80 = state.lane47 & ~state.lane39;
        state.lane80 = state.lane74 ^ state.lane80;
        state.lane80 = state.lane63 & ~state.lane80;
        state.lane80 = state.lane151 ^ state.lane80;
        state.lane151 = state.lane61 ^ state.lane39;
        state.lane160 = state.lane151 ^ state.lane160;
        state.lane160 = state.lane23 | state.lane160;
        state.lane97 = state.lane97 ^ state.lane39;
        state.lane97 = state.lane97 & state.lane47;
        state.lane97 = state.lane56 ^ state.lane97;
        state.lane97 = state.lane63 & ~state.lane97;
        state.lane97 = state.lane137 ^ state.lane97;
        state.lane137 = state.lane142 ^ state.lane39;
        state.lane137 = state.lane47 & ~state.lane137;
        state.lane137 = state.lane77 ^ state.lane137;
        state.lane137 = state.lane63 & state.lane137;
        state.lane142 = state.lane142 & ~state.lane39;
        state.lane142 = state.lane31 ^ state.lane142;
        state.lane142 = state.lane47 & ~state.lane142;
        state.lane137 = state.lane142 ^ state.lane137;
        state.lane142 = state.lane61 & ~state.lane39;
        state.lane142 = state.lane31 | state.lane142;
        state.lane142 = state.lane151 ^ state.lane142;
        state.lane142 = state.lane23 | state.lane142;
        // The lane2/lane10/lane26/lane34 chain resumes here. lane89 still holds lane34 XOR lane2,
        // and lane88 still holds lane26 AND NOT (lane34 AND NOT lane2), so the lane39 block in
        // between must not reuse either lane.
        state.lane88 = state.lane89 ^ state.lane88;
        state.lane67 = state.lane88 ^ state.lane67;
        state.lane113 = state.lane67 ^ state.lane113;
        state.lane67 = state.lane10 & state.lane89;
        state.lane67 = state.lane140 ^ state.lane67;
        state.lane138 = state.lane67 ^ state.lane138;
        state.lane81 = state.lane138 ^ state.lane81;
        state.lane43 = state.lane81 ^ state.lane43;
        // Once lane43 is folded, lane135 still holds lane5 OR lane51, so lane81 and lane138 both
        // start as (lane5 OR lane51) AND NOT lane43. lane121 and lane35 then gate the
        // combinations, and lane27 gates them once more before they fold into lane46, lane6 and
        // lane20.
        state.lane81 = state.lane135 & ~state.lane43;
        state.lane138 = state.lane135 & ~state.lane43;
        state.lane138 = state.lane159 ^ state.lane138;
        state.lane67 = state.lane121 & state.lane138;
        state.lane140 = state.lane112 & ~state.lane43;
        state.lane140 = state.lane121 & state.lane140;
        state.lane88 = state.lane129 & ~state.lane43;
        state.lane88 = state.lane164 ^ state.lane88;
        state.lane88 = state.lane35 & ~state.lane88;
        state.lane77 = state.lane43 | state.lane5;
        state.lane77 = state.lane51 ^ state.lane77;
        state.lane77 = state.lane121 & state.lane77;
        state.lane56 = state.lane5 & ~state.lane43;
        state.lane56 = state.lane51 ^ state.lane56;
        state.lane74 = state.lane5 & ~state.lane43;
        state.lane74 = state.lane135 ^ state.lane74;
        state.lane74 = state.lane121 & state.lane74;
        state.lane124 = state.lane5 & ~state.lane43;
        state.lane124 = state.lane159 ^ state.lane124;
        state.lane74 = state.lane124 ^ state.lane74;
        state.lane74 = state.lane35 & ~state.lane74;
        state.lane124 = state.lane43 | state.lane112;
        state.lane141 = state.lane121 & ~state.lane124;
        state.lane104 = state.lane129 ^ state.lane43;
        state.lane140 = state.lane104 ^ state.lane140;
        state.lane104 = state.lane135 & ~state.lane43;
        state.lane104 = state.lane5 ^ state.lane104;
        state.lane104 = state.lane104 | state.lane121;
        state.lane104 = state.lane56 ^ state.lane104;
        state.lane139 = state.lane118 ^ state.lane43;
        state.lane139 = state.lane121 & state.lane139;
        state.lane139 = state.lane81 ^ state.lane139;
        state.lane139 = state.lane35 & ~state.lane139;
        state.lane139 = state.lane104 ^ state.lane139;
        state.lane104 = state.lane43 | state.lane118;
        state.lane104 = state.lane121 & state.lane104;
        state.lane104 = state.lane138 ^ state.lane104;
        state.lane88 = state.lane104 ^ state.lane88;
        state.lane104 = state.lane5 & ~state.lane43;
        state.lane104 = state.lane118 ^ state.lane104;
        state.lane104 = state.lane121 & ~state.lane104;
        state.lane129 = state.lane129 & ~state.lane43;
        state.lane129 = state.lane135 ^ state.lane129;
        state.lane135 = state.lane43 | state.lane5;
        state.lane135 = state.lane112 ^ state.lane135;
        state.lane135 = state.lane135 | state.lane121;
        state.lane135 = state.lane124 ^ state.lane135;
        state.lane135 = state.lane35 & state.lane135;
        state.lane135 = state.lane140 ^ state.lane135;
        state.lane135 = state.lane27 & ~state.lane135;
        state.lane159 = state.lane43 | state.lane159;
        state.lane159 = state.lane112 ^ state.lane159;
        state.lane67 = state.lane159 ^ state.lane67;
        state.lane159 = state.lane164 ^ state.lane43;
        state.lane140 = state.lane121 & state.lane159;
        state.lane140 = state.lane56 ^ state.lane140;
        state.lane56 = state.lane159 ^ state.lane121;
        state.lane74 = state.lane56 ^ state.lane74;
        state.lane135 = state.lane74 ^ state.lane135;
        state.lane135 = state.lane135 ^ state.lane86;
        state.lane159 = state.lane121 & ~state.lane159;
        state.lane159 = state.lane129 ^ state.lane159;
        state.lane159 = state.lane35 & state.lane159;
        state.lane159 = state.lane164 ^ state.lane159;
        state.lane159 = state.lane27 & ~state.lane159;
        state.lane164 = state.lane5 & ~state.lane43;
        // (lane5 AND NOT lane43) XOR lane5 equals lane5 AND lane43. With lane5=1, lane43=1 it is 0
        // XOR 1 = 1. With lane43=0 it is 1 XOR 1 = 0.
        state.lane164 = state.lane5 ^ state.lane164;
        state.lane104 = state.lane164 ^ state.lane104;
        state.lane104 = state.lane35 & ~state.lane104;
        state.lane104 = state.lane67 ^ state.lane104;
        state.lane159 = state.lane104 ^ state.lane159;
        state.lane46 = state.lane159 ^ state.lane46;
        state.lane159 = state.lane43 | state.lane51;
        state.lane159 = state.lane112 ^ state.lane159;
        state.lane77 = state.lane159 ^ state.lane77;
        state.lane77 = state.lane35 & ~state.lane77;
        state.lane77 = state.lane140 ^ state.lane77;
        state.lane77 = state.lane77 & state.lane27;
        state.lane77 = state.lane139 ^ state.lane77;
        state.lane6 = state.lane77 ^ state.lane6;
        // lane77 becomes lane43 OR lane5 only after its previous value has been folded into lane6.
        // lane118 still holds lane5 XOR lane51 here, and it is narrowed by AND NOT lane43 before
        // the final fold into lane20.
        state.lane77 = state.lane43 | state.lane5;
        state.lane141 = state.lane77 ^ state.lane141;
        state.lane118 = state.lane118 & ~state.lane43;
        state.lane118 = state.lane35 & state.lane118;
        state.lane118 = state.lane141 ^ state.lane118;
        state.lane118 = state.lane27 & state.lane118;
        state.lane118 = state.lane88 ^ state.lane118;
        state.lane20 = state.lane118 ^ state.lane20;
        // lane89 is still lane34 XOR lane2 and lane157 still holds lane2 AND NOT lane34 from the
        // lane34 block, so these closing steps finish that chain into lane45.
        state.lane89 = state.lane26 & state.lane89;
        state.lane89 = state.lane157 ^ state.lane89;
        state.lane103 = state.lane89 ^ state.lane103;
        state.lane103 = state.lane105 | state.lane103;
        state.lane103 = state.lane113 ^ state.lane103;
        state.lane45 = state.lane103 ^ state.lane45;
        state.lane103 = state.lane45 | state.lane29;
        state.lane113 = state.lane53 | state.lane103;
        // These last writes are what remains in the lanes when transform returns. lane113 =
        // (lane53 OR lane45 OR lane29) XOR lane29 equals (lane53 OR lane45) AND NOT lane29. lane89
        // = (lane53 OR lane45) XOR lane45 equals lane53 AND NOT lane45, and lane157 is lane45 AND
        // NOT lane53.
        state.lane113 = state.lane29 ^ state.lane113;
        state.lane89 = state.lane53 | state.lane45;
        state.lane89 = state.lane45 ^ state.lane89;
        state.lane157 = state.lane45 & ~state.lane53;
    }
}
