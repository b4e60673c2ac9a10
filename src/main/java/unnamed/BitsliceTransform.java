/*
 * Evaluates a fixed, straight-line network of AND, OR, XOR and AND-NOT operations over the
 * numbered lanes of a LaneState that the constructor stores by reference. The single method,
 * transform, reads lanes as inputs, reuses lanes as scratch for intermediate values, and XORs
 * finished values back into other lanes, so what a lane holds changes from one statement to the
 * next. Every operator is bitwise, so each bit position across the lanes is computed independently
 * of the others. The statements must run in the order shown, because many lanes are read with
 * their incoming values early and are overwritten or updated later.
 */
package unnamed;

final class BitsliceTransform implements Permutation {

	/**
	 * The constructor keeps the caller's reference and does not copy the state. Every write in
	 * transform is visible to anything else that holds the same LaneState.
	 */
	private final LaneState r;

	/**
	 * A null LaneState is accepted here. It only fails, with NullPointerException, at the first
	 * lane access in transform.
	 */
	BitsliceTransform(LaneState laneState) {
		r = laneState;
	}

	// Bitsliced boolean circuit over the lanes of the shared state; the byte arrays are not read here.
	@Override
	public final void transform(byte[] input, byte[] output) {
		// Throughout, a & ~b keeps the bits of a where b is 0, and x = t ^ x flips x wherever t is
		// 1. For example, with a lane29 bit of 1 and a lane45 bit of 0, lane118 gets 1 and that
		// bit of lane149 is inverted. Every other pair of bits leaves lane149 unchanged.
		r.lane118 = r.lane29 & ~r.lane45;
		r.lane149 = r.lane118 ^ r.lane149;

		// lane118 is reused at once as scratch. Its first value has already been consumed by
		// lane149, so moving this pair earlier would change lane149.
		r.lane118 = r.lane53 | r.lane45;
		r.lane118 = r.lane103 ^ r.lane118;

		// lane88 holds lane45 XOR lane29. lane141 and lane77 both derive from it before lane88
		// itself is rebuilt much later with lane37.
		r.lane88 = r.lane45 ^ r.lane29;

		r.lane141 = r.lane88 ^ r.lane53;

		r.lane77 = r.lane88 & ~r.lane53;

		r.lane139 = r.lane45 & r.lane29;

		// Together the two steps reduce to lane139 & lane53, because x ^ (x & ~y) clears every bit
		// of x where y is 0. With lane139 = 1 and lane53 = 0, the first step gives 1 and the XOR
		// gives 0.
		r.lane140 = r.lane139 & ~r.lane53;
		r.lane140 = r.lane139 ^ r.lane140;

		// lane112 below takes the same OR. Here lane159 mixes it with lane103, while lane112 keeps
		// it plain, and each is rewritten separately later.
		r.lane159 = r.lane53 | r.lane139;
		r.lane159 = r.lane103 ^ r.lane159;

		r.lane112 = r.lane53 | r.lane139;

		// Because lane139 is lane45 & lane29, this equals lane29 & ~lane45.
		r.lane104 = r.lane29 & ~r.lane139;

		r.lane67 = r.lane53 | r.lane104;
		r.lane67 = r.lane103 ^ r.lane67;

		r.lane164 = r.lane139 & ~r.lane53;
		r.lane164 = r.lane45 ^ r.lane164;

		r.lane129 = r.lane139 & ~r.lane53;
		r.lane129 = r.lane29 ^ r.lane129;

		// The incoming values of lane82 and lane72 are read before they are overwritten, so these
		// lanes act as inputs here and as scratch afterwards.
		r.lane82 = r.lane82 & ~r.lane34;
		r.lane82 = r.lane99 ^ r.lane82;

		r.lane72 = r.lane34 | r.lane72;
		r.lane72 = r.lane100 ^ r.lane72;

		// The result is XORed into lane7, the first of many lanes that are updated in place rather
		// than recomputed.
		r.lane72 = r.lane50 & ~r.lane72;
		r.lane72 = r.lane82 ^ r.lane72;

		r.lane7 = r.lane72 ^ r.lane7;

		// lane72 is reused again. lane26 and lane34 are read here with their incoming values,
		// before either is updated further down.
		r.lane72 = r.lane26 & r.lane34;
		r.lane72 = r.lane2 ^ r.lane72;

		// Each update in this chain takes the lane just updated. lane25 therefore ends as old
		// lane25 ^ old lane85 ^ old lane73 ^ old lane133 ^ lane72. The three intermediate lanes
		// are overwritten right after, so the chain serves to fold them into lane25.
		r.lane133 = r.lane72 ^ r.lane133;
		r.lane73 = r.lane133 ^ r.lane73;

		r.lane85 = r.lane73 ^ r.lane85;
		r.lane25 = r.lane85 ^ r.lane25;

		// From here on, every read of lane25 sees its updated value.
		r.lane85 = r.lane17 & ~r.lane25;
		r.lane73 = r.lane25 | r.lane17;

		// lane25 | lane17 XORed with lane17 equals lane25 & ~lane17. For example, lane25 = 1 and
		// lane17 = 1 give 1 ^ 1 = 0, while lane25 = 1 and lane17 = 0 give 1. The result is then
		// masked by lane33 and cleared where lane9 is 1.
		r.lane133 = r.lane25 | r.lane17;
		r.lane133 = r.lane17 ^ r.lane133;

		r.lane133 = r.lane33 & ~r.lane133;
		r.lane133 = r.lane133 & ~r.lane9;

		// lane106 reads its incoming value here. It is updated with lane155 further down before it
		// reaches lane124.
		r.lane106 = r.lane25 | r.lane106;

		// The same folding pattern as for lane25 applies: lane57 receives old lane57 ^ old lane132
		// ^ lane117, and lane132 is reused at once as lane57 & lane41.
		r.lane117 = r.lane117 & ~r.lane34;
		r.lane117 = r.lane155 ^ r.lane117;

		r.lane132 = r.lane117 ^ r.lane132;
		r.lane57 = r.lane132 ^ r.lane57;

		r.lane132 = r.lane57 & r.lane41;

		// Where lane3 is 1, the OR forces 1 before the final XOR, so in those bits lane147 ends as
		// the complement of lane57.
		r.lane147 = r.lane132 ^ r.lane147;
		r.lane147 = r.lane147 | r.lane3;
		r.lane147 = r.lane57 ^ r.lane147;

		// lane33 & lane132 XORed with lane132 leaves lane132 & ~lane33.
		r.lane117 = r.lane33 & r.lane132;
		r.lane117 = r.lane132 ^ r.lane117;

		r.lane102 = r.lane117 ^ r.lane102;
		r.lane102 = r.lane25 | r.lane102;

		// lane155 and the first step of lane72 compute the same value, lane33 & ~lane117. lane155
		// keeps it for the XOR with lane66 further down, while lane72 immediately narrows it with
		// lane3.
		r.lane117 = r.lane41 & ~r.lane132;
		r.lane155 = r.lane33 & ~r.lane117;

		r.lane72 = r.lane33 & ~r.lane117;
		r.lane72 = r.lane3 & ~r.lane72;

		r.lane82 = r.lane117 ^ r.lane33;

		// lane100 becomes lane33 & lane41 & ~lane57, and lane99 keeps lane3 wherever that product
		// is 0. lane99 is extended with lane138 and masked by lane25 a few lines later.
		r.lane100 = r.lane41 & ~r.lane57;
		r.lane100 = r.lane33 & r.lane100;
		r.lane99 = r.lane3 & ~r.lane100;

		// lane119 is updated from its incoming value and feeds lane74, which accumulates ORs with
		// lane3, lane25 and lane49. lane119 is then reused as lane33 & lane57.
		r.lane119 = r.lane57 ^ r.lane119;
		r.lane74 = r.lane119 | r.lane3;
		r.lane74 = r.lane25 | r.lane74;
		r.lane74 = r.lane119 ^ r.lane74;
		r.lane74 = r.lane49 | r.lane74;

		r.lane119 = r.lane33 & r.lane57;
		r.lane56 = r.lane119 & ~r.lane3;

		// lane154 is updated with lane57 & ~lane41 and read again when the third lane155 is
		// finished, so its update must stay before that read.
		r.lane124 = r.lane57 & ~r.lane41;
		r.lane154 = r.lane124 ^ r.lane154;
		r.lane124 = r.lane3 & r.lane154;
		r.lane124 = r.lane25 | r.lane124;

		// lane66 is updated with lane57 | lane41 and folded into lane72 and then lane102. Right
		// after, lane66 is reused as lane57 ^ lane41.
		r.lane138 = r.lane57 | r.lane41;
		r.lane66 = r.lane138 ^ r.lane66;

		r.lane72 = r.lane66 ^ r.lane72;
		r.lane102 = r.lane72 ^ r.lane102;
		r.lane99 = r.lane138 ^ r.lane99;
		r.lane99 = r.lane99 & ~r.lane25;

		r.lane72 = r.lane3 & ~r.lane57;

		r.lane66 = r.lane57 ^ r.lane41;

		// lane81 is built in a chain that alternates masking and XOR. Where lane49 is 1, the OR
		// forces 1 before the last XOR, so in those bits lane81 equals the complement of lane102,
		// and that is what is XORed into lane105.
		r.lane81 = r.lane33 & r.lane66;
		r.lane81 = r.lane117 ^ r.lane81;
		r.lane81 = r.lane3 & ~r.lane81;
		r.lane81 = r.lane119 ^ r.lane81;
		r.lane81 = r.lane81 & ~r.lane25;
		r.lane81 = r.lane56 ^ r.lane81;
		r.lane81 = r.lane49 | r.lane81;
		r.lane81 = r.lane102 ^ r.lane81;

		r.lane105 = r.lane81 ^ r.lane105;

		// lane143 reads its incoming value and is then XORed with lane3. It is next read when
		// lane124 is finished below.
		r.lane143 = r.lane66 ^ r.lane143;
		r.lane143 = r.lane143 ^ r.lane3;

		// lane155 is rebuilt three times in a row. Each version is consumed, by lane106, lane99
		// and lane124 in turn, before the next overwrites it, so these groups cannot be reordered.
		r.lane155 = r.lane66 ^ r.lane155;
		r.lane155 = r.lane155 & ~r.lane3;
		r.lane155 = r.lane82 ^ r.lane155;

		r.lane106 = r.lane155 ^ r.lane106;

		r.lane155 = r.lane3 & r.lane66;
		r.lane155 = r.lane82 ^ r.lane155;

		r.lane99 = r.lane155 ^ r.lane99;

		r.lane155 = r.lane33 & r.lane66;
		r.lane155 = r.lane132 ^ r.lane155;

		r.lane155 = r.lane155 | r.lane3;
		r.lane155 = r.lane154 ^ r.lane155;

		// The last lane155 is combined with the earlier lane124, which was lane25 | (lane3 &
		// lane154). The result is cleared where lane49 is 1, mixed with lane106, and XORed into
		// lane0.
		r.lane124 = r.lane155 ^ r.lane124;
		r.lane124 = r.lane124 & ~r.lane49;
		r.lane124 = r.lane106 ^ r.lane124;

		r.lane0 = r.lane124 ^ r.lane0;

		// A fresh lane124 chain ends by combining with lane143. The result is folded first into
		// lane74 and then into lane14.
		r.lane124 = r.lane33 & ~r.lane66;
		r.lane124 = r.lane138 ^ r.lane124;
		r.lane124 = r.lane124 | r.lane3;
		r.lane124 = r.lane100 ^ r.lane124;
		r.lane124 = r.lane124 & ~r.lane25;
		r.lane124 = r.lane143 ^ r.lane124;
		r.lane74 = r.lane124 ^ r.lane74;
		r.lane14 = r.lane74 ^ r.lane14;

		// lane144 reads its incoming value. The lane72 chain ends in lane36, which is ORed with
		// lane6 into lane72 and left there until lane59 is combined with it in the lane44 group.
		r.lane144 = r.lane66 ^ r.lane144;
		r.lane72 = r.lane144 ^ r.lane72;
		r.lane72 = r.lane25 | r.lane72;
		r.lane72 = r.lane147 ^ r.lane72;
		r.lane72 = r.lane72 | r.lane49;
		r.lane72 = r.lane99 ^ r.lane72;

		r.lane36 = r.lane72 ^ r.lane36;

		r.lane72 = r.lane6 | r.lane36;
		// lane48 is updated here and then gates lanes that read their own incoming values, such as
		// lane70, lane150, lane131, lane93, lane107, lane111 and lane115. Each uses either lane48
		// & x or lane48 & ~x, followed by an XOR with another incoming lane.
		r.lane59 = r.lane130 | r.lane59;
		r.lane59 = r.lane18 ^ r.lane59;
		r.lane48 = r.lane59 ^ r.lane48;
		r.lane70 = r.lane70 & r.lane48;
		r.lane70 = r.lane123 ^ r.lane70;
		r.lane150 = r.lane48 & ~r.lane150;
		r.lane150 = r.lane122 ^ r.lane150;
		r.lane150 = r.lane150 & ~r.lane86;
		r.lane131 = r.lane48 & ~r.lane131;
		r.lane131 = r.lane153 ^ r.lane131;
		// lane93 is forced to 1 wherever lane86 is 1 before it is XORed with lane70, and the
		// result updates lane37.
		r.lane93 = r.lane48 & ~r.lane93;
		r.lane93 = r.lane114 ^ r.lane93;
		r.lane93 = r.lane86 | r.lane93;
		r.lane93 = r.lane70 ^ r.lane93;
		r.lane37 = r.lane93 ^ r.lane37;

		// From here, the updated lane37 drives the group that rebuilds lane159, lane118, lane140
		// and lane93 and finally updates lane2. The earlier-updated lane7 masks several of these.
		r.lane93 = r.lane37 | r.lane103;
		r.lane93 = r.lane157 ^ r.lane93;
		r.lane93 = r.lane7 & ~r.lane93;
		// lane141 is updated in place rather than recomputed, so it now carries lane45 ^ lane29 ^
		// lane53 ^ lane37.
		r.lane141 = r.lane141 ^ r.lane37;
		r.lane157 = r.lane37 & ~r.lane146;
		r.lane157 = r.lane140 ^ r.lane157;
		r.lane70 = r.lane157 & r.lane7;
		r.lane70 = r.lane157 ^ r.lane70;
		r.lane70 = r.lane61 & ~r.lane70;
		r.lane112 = r.lane37 | r.lane112;
		r.lane112 = r.lane77 ^ r.lane112;
		r.lane112 = r.lane7 & r.lane112;
		r.lane159 = r.lane159 & ~r.lane37;
		r.lane159 = r.lane89 ^ r.lane159;
		r.lane159 = r.lane7 & ~r.lane159;
		r.lane118 = r.lane37 & ~r.lane118;
		r.lane118 = r.lane146 ^ r.lane118;
		r.lane159 = r.lane118 ^ r.lane159;
		r.lane158 = r.lane158 & ~r.lane37;
		r.lane158 = r.lane53 ^ r.lane158;
		r.lane93 = r.lane158 ^ r.lane93;
		r.lane93 = r.lane61 & r.lane93;
		r.lane140 = r.lane140 & ~r.lane37;
		r.lane140 = r.lane139 ^ r.lane140;
		r.lane140 = r.lane7 & ~r.lane140;
		r.lane140 = r.lane141 ^ r.lane140;
		r.lane93 = r.lane140 ^ r.lane93;
		r.lane2 = r.lane93 ^ r.lane2;

		// lane93, lane140 and lane158 all start as lane135 | lane2 but are later changed in
		// different ways: an XOR with lane159, an XOR with lane24, and use as the mask in lane149
		// & ~lane158. Each therefore needs its own copy. By the OR-then-XOR identity, lane118 ends
		// as lane2 & ~lane135.
		r.lane93 = r.lane135 | r.lane2;

		r.lane140 = r.lane135 | r.lane2;

		r.lane141 = r.lane135 & ~r.lane2;

		r.lane158 = r.lane135 | r.lane2;

		r.lane118 = r.lane2 | r.lane135;
		r.lane118 = r.lane135 ^ r.lane118;

		// lane103 is read with its incoming value here, after its uses near the top. From this
		// point it serves as scratch.
		r.lane103 = r.lane37 | r.lane103;
		r.lane103 = r.lane149 ^ r.lane103;

		r.lane67 = r.lane37 | r.lane67;
		r.lane67 = r.lane146 ^ r.lane67;

		r.lane112 = r.lane67 ^ r.lane112;
		r.lane67 = r.lane21 & ~r.lane37;

		r.lane146 = r.lane146 & ~r.lane37;
		r.lane146 = r.lane164 ^ r.lane146;

		// lane164 = lane37 | lane5 feeds lane149 and lane89, which start identical as lane21 &
		// lane164. lane149 then gains lane164 & ~lane5, which equals lane37 & ~lane5.
		r.lane164 = r.lane37 | r.lane5;

		r.lane149 = r.lane21 & r.lane164;

		r.lane89 = r.lane21 & r.lane164;

		r.lane164 = r.lane164 & ~r.lane5;
		r.lane149 = r.lane164 ^ r.lane149;
		r.lane149 = r.lane29 & ~r.lane149;

		r.lane164 = r.lane21 & ~r.lane37;

		r.lane157 = r.lane21 & r.lane37;

		r.lane114 = r.lane5 & ~r.lane37;
		r.lane89 = r.lane114 ^ r.lane89;
		r.lane101 = r.lane89 ^ r.lane101;
		r.lane101 = r.lane84 & r.lane101;

		r.lane114 = r.lane21 & r.lane114;
		r.lane114 = r.lane5 ^ r.lane114;

		r.lane89 = r.lane37 & r.lane5;
		r.lane157 = r.lane89 ^ r.lane157;
		r.lane157 = r.lane29 & ~r.lane157;
		r.lane157 = r.lane114 ^ r.lane157;

		r.lane153 = r.lane21 & r.lane89;
		r.lane153 = r.lane29 & ~r.lane153;
		r.lane153 = r.lane120 ^ r.lane153;
		r.lane101 = r.lane153 ^ r.lane101;

		// lane153 must be taken from lane101 before lane101 is narrowed to lane121 & lane101 on
		// the next line. For a bit with lane101 = 1 and lane121 = 0, lane153 gets 1 and lane101
		// becomes 0. Swapping the lines would give lane153 the narrowed value.
		r.lane153 = r.lane101 | r.lane121;
		r.lane101 = r.lane121 & r.lane101;

		r.lane120 = r.lane21 & ~r.lane89;
		r.lane120 = r.lane29 & ~r.lane120;

		// lane96 reads its incoming value here before being masked by lane84.
		r.lane122 = r.lane21 & ~r.lane89;
		r.lane122 = r.lane37 ^ r.lane122;
		r.lane96 = r.lane122 ^ r.lane96;
		r.lane96 = r.lane84 & ~r.lane96;

		// At this point lane89 is lane37 & lane5 and lane164 is lane21 & ~lane37. Their XOR is
		// read by lane122 and again by lane164 itself.
		r.lane164 = r.lane89 ^ r.lane164;
		r.lane122 = r.lane29 & r.lane164;
		r.lane122 = r.lane114 ^ r.lane122;
		r.lane122 = r.lane84 & ~r.lane122;

		r.lane164 = r.lane29 & r.lane164;

		// lane5 & ~(lane37 & lane5) reduces to lane5 & ~lane37.
		r.lane89 = r.lane5 & ~r.lane89;

		r.lane67 = r.lane89 ^ r.lane67;
		r.lane164 = r.lane67 ^ r.lane164;
		r.lane164 = r.lane84 & ~r.lane164;
		r.lane164 = r.lane157 ^ r.lane164;

		r.lane89 = r.lane21 & ~r.lane89;
		r.lane89 = r.lane37 ^ r.lane89;
		r.lane149 = r.lane89 ^ r.lane149;

		// The same ordering rule as for lane153 and lane101 applies. lane149 reads lane96 |
		// lane121 before lane96 is narrowed to lane121 & lane96. The two results go to lane149,
		// which is then XORed with lane48, and to lane34.
		r.lane96 = r.lane149 ^ r.lane96;
		r.lane149 = r.lane96 | r.lane121;
		r.lane149 = r.lane164 ^ r.lane149;
		r.lane149 = r.lane149 ^ r.lane48;
		r.lane158 = r.lane149 & ~r.lane158;
		r.lane96 = r.lane121 & r.lane96;
		r.lane96 = r.lane164 ^ r.lane96;
		// Every later read of lane34 sees this updated value, while the reads near the top saw the
		// incoming one.
		r.lane34 = r.lane96 ^ r.lane34;

		r.lane96 = r.lane118 & ~r.lane34;

		// lane120, lane122, lane101 and lane153 are chained so that one group of products updates
		// both lane52 and lane62.
		r.lane120 = r.lane89 ^ r.lane120;
		r.lane122 = r.lane120 ^ r.lane122;
		r.lane101 = r.lane122 ^ r.lane101;
		r.lane52 = r.lane101 ^ r.lane52;

		r.lane153 = r.lane122 ^ r.lane153;
		r.lane62 = r.lane153 ^ r.lane62;

		r.lane153 = r.lane62 & ~r.lane0;

		// lane0 ^ (lane62 & ~lane0) equals lane0 | lane62. For example, lane62 = 1 and lane0 = 0
		// give 0 ^ 1 = 1, and lane0 = 1 gives 1 ^ 0 = 1.
		r.lane153 = r.lane0 ^ r.lane153;
		r.lane122 = r.lane62 & r.lane0;

		// lane88 is reused with lane37 and with lane129 from the top. The result reaches lane22
		// through lane70, which was set earlier under lane61.
		r.lane88 = r.lane37 | r.lane88;
		r.lane88 = r.lane129 ^ r.lane88;
		r.lane88 = r.lane7 & ~r.lane88;
		r.lane88 = r.lane146 ^ r.lane88;
		r.lane70 = r.lane88 ^ r.lane70;
		r.lane22 = r.lane70 ^ r.lane22;

		// lane98 reads its incoming value. After masking by lane7 and lane61, it updates lane4.
		r.lane98 = r.lane37 | r.lane98;
		r.lane98 = r.lane77 ^ r.lane98;
		r.lane98 = r.lane7 & ~r.lane98;

		r.lane98 = r.lane104 ^ r.lane98;
		r.lane98 = r.lane61 & ~r.lane98;
		r.lane98 = r.lane112 ^ r.lane98;
		r.lane4 = r.lane98 ^ r.lane4;

		// The next lines split lane4 and lane20. lane98 is their AND, lane112 and lane70 are
		// lane20 & ~lane4, lane104 and lane101 are lane4 & ~lane20, lane146 is their XOR and
		// lane129 is their OR.
		r.lane98 = r.lane4 & r.lane20;
		r.lane112 = r.lane20 & ~r.lane98;

		r.lane104 = r.lane4 & ~r.lane20;

		r.lane77 = r.lane104 & ~r.lane36;

		r.lane70 = r.lane20 & ~r.lane4;
		r.lane88 = r.lane36 & r.lane70;

		r.lane146 = r.lane4 ^ r.lane20;
		r.lane129 = r.lane20 | r.lane4;
		r.lane101 = r.lane129 & ~r.lane20;

		// lane139 is updated in place with lane37 and lane113. It passes through lane7, lane103
		// and lane61 before it updates lane16.
		r.lane139 = r.lane37 | r.lane139;
		r.lane139 = r.lane113 ^ r.lane139;
		r.lane139 = r.lane139 & r.lane7;
		r.lane139 = r.lane103 ^ r.lane139;
		r.lane139 = r.lane139 & r.lane61;
		r.lane139 = r.lane159 ^ r.lane139;

		r.lane16 = r.lane139 ^ r.lane16;

		r.lane107 = r.lane48 & ~r.lane107;
		r.lane107 = r.lane13 ^ r.lane107;
		r.lane107 = r.lane86 | r.lane107;
		r.lane111 = r.lane48 & r.lane111;
		r.lane111 = r.lane110 ^ r.lane111;
		r.lane150 = r.lane111 ^ r.lane150;

		// lane15 is updated. lane150 = lane15 ^ lane39 then goes through lane31 and lane151 into
		// lane71.
		r.lane15 = r.lane150 ^ r.lane15;
		r.lane150 = r.lane15 ^ r.lane39;

		r.lane111 = r.lane150 & r.lane31;
		r.lane111 = r.lane151 ^ r.lane111;
		r.lane71 = r.lane111 ^ r.lane71;

		// lane61 | (lane15 & ~lane61) equals lane61 | lane15, and lane151 then clears the bits
		// where lane39 is 1. Two lines below, lane110 reduces to lane111 & lane39 & lane31.
		r.lane111 = r.lane15 & ~r.lane61;

		r.lane151 = r.lane61 | r.lane111;
		r.lane151 = r.lane151 & ~r.lane39;

		r.lane110 = r.lane111 & ~r.lane39;
		r.lane110 = r.lane111 ^ r.lane110;
		r.lane110 = r.lane110 & r.lane31;

		r.lane13 = r.lane111 ^ r.lane39;
		r.lane13 = r.lane31 & r.lane13;

		r.lane111 = r.lane39 | r.lane111;

		r.lane139 = r.lane15 ^ r.lane61;

		r.lane136 = r.lane139 ^ r.lane136;

		// lane159 is set to lane15 & ~lane39 twice. The first copy is consumed by lane68. The
		// second is combined with lane139 and lane31 and carried into the later lane159 update.
		r.lane159 = r.lane15 & ~r.lane39;

		r.lane68 = r.lane159 ^ r.lane68;
		r.lane68 = r.lane68 & ~r.lane23;

		r.lane159 = r.lane15 & ~r.lane39;

		r.lane159 = r.lane139 ^ r.lane159;
		r.lane159 = r.lane159 & r.lane31;

		r.lane159 = r.lane151 ^ r.lane159;
		r.lane159 = r.lane23 | r.lane159;

		// lane151 holds lane15 | lane61 here. lane103, and through it lane79, use that value
		// before lane151 is widened with lane39 and XORed with lane15.
		r.lane151 = r.lane15 | r.lane61;
		r.lane103 = r.lane31 & ~r.lane151;
		r.lane103 = r.lane150 ^ r.lane103;

		r.lane79 = r.lane103 ^ r.lane79;

		r.lane151 = r.lane39 | r.lane151;
		r.lane151 = r.lane15 ^ r.lane151;

		// lane103 = lane61 & ~lane15 is consumed by lane150 and lane76 before it is ORed with
		// lane39 for lane13.
		r.lane103 = r.lane61 & ~r.lane15;

		r.lane150 = r.lane61 & ~r.lane103;
		r.lane150 = r.lane39 | r.lane150;
		r.lane150 = r.lane103 ^ r.lane150;
		r.lane150 = r.lane31 & r.lane150;
		r.lane150 = r.lane139 ^ r.lane150;

		r.lane160 = r.lane150 ^ r.lane160;

		r.lane76 = r.lane103 ^ r.lane76;
		r.lane76 = r.lane76 & ~r.lane23;
		r.lane76 = r.lane110 ^ r.lane76;
		r.lane76 = r.lane7 & ~r.lane76;
		r.lane76 = r.lane79 ^ r.lane76;

		// lane32 is updated from lane76. The following lines split lane32 and lane16 into partial
		// products for the lane24 group: lane79 = lane32 & lane16, lane76 = lane32 & ~lane16, and
		// lane89 = lane16 | lane32.
		r.lane32 = r.lane76 ^ r.lane32;
		r.lane76 = r.lane32 & ~r.lane16;
		r.lane79 = r.lane32 & ~r.lane76;

		r.lane110 = r.lane0 | r.lane32;
		r.lane150 = r.lane32 & r.lane16;
		r.lane139 = r.lane150 & r.lane0;

		r.lane113 = r.lane16 | r.lane32;
		r.lane120 = r.lane16 & ~r.lane32;
		r.lane89 = r.lane120 | r.lane32;
		r.lane164 = r.lane16 ^ r.lane32;
		r.lane157 = r.lane0 | r.lane164;

		r.lane103 = r.lane39 | r.lane103;
		r.lane13 = r.lane103 ^ r.lane13;
		r.lane142 = r.lane13 ^ r.lane142;
		r.lane142 = r.lane7 & r.lane142;
		r.lane142 = r.lane160 ^ r.lane142;
		r.lane50 = r.lane142 ^ r.lane50;

		// lane142 becomes lane15 & lane61. lane111 combines it with its earlier lane39 | lane111
		// value, is forced to 1 where lane31 is 1, and is XORed with incoming lane128. The result
		// reaches lane94 and then lane28.
		r.lane142 = r.lane15 & r.lane61;

		r.lane111 = r.lane142 ^ r.lane111;
		r.lane111 = r.lane31 | r.lane111;
		r.lane111 = r.lane128 ^ r.lane111;
		r.lane94 = r.lane111 ^ r.lane94;

		r.lane94 = r.lane94 & r.lane7;
		r.lane94 = r.lane71 ^ r.lane94;
		r.lane28 = r.lane94 ^ r.lane28;

		// With lane28 now updated, this group pairs it with lane6 and lane36. lane160 and lane128
		// receive the same value, lane6 & ~lane28 & ~lane36, and each is changed differently
		// later.
		r.lane94 = r.lane28 | r.lane6;
		r.lane94 = r.lane36 & ~r.lane94;

		r.lane71 = r.lane28 | r.lane36;
		r.lane111 = r.lane28 | r.lane6;

		r.lane128 = r.lane6 & ~r.lane28;

		r.lane160 = r.lane128 & ~r.lane36;

		r.lane128 = r.lane128 & ~r.lane36;

		r.lane13 = r.lane6 & ~r.lane28;

		// After narrowing with lane39, lane142 is used twice: masked by lane31 for lane103, and
		// inverted under lane31 for the next lane142.
		r.lane142 = r.lane142 & ~r.lane39;

		r.lane103 = r.lane142 & r.lane31;
		r.lane103 = r.lane136 ^ r.lane103;
		r.lane68 = r.lane103 ^ r.lane68;
		r.lane68 = r.lane7 & ~r.lane68;

		r.lane142 = r.lane31 & ~r.lane142;
		r.lane142 = r.lane151 ^ r.lane142;
		r.lane159 = r.lane142 ^ r.lane159;
		r.lane68 = r.lane159 ^ r.lane68;
		// lane54 is updated from the lane68 chain, which mixed lane136, lane7 and lane159.
		r.lane54 = r.lane68 ^ r.lane54;
		r.lane68 = r.lane54 & ~r.lane0;

		// lane115 reads its incoming value and is gated by the lane48 from above. Together with
		// lane107, it updates lane19.
		r.lane115 = r.lane48 & ~r.lane115;
		r.lane115 = r.lane95 ^ r.lane115;
		r.lane107 = r.lane115 ^ r.lane107;
		r.lane19 = r.lane107 ^ r.lane19;

		// Many lanes here read their incoming values, including lane134, lane162, lane91, lane92,
		// lane116, lane35, lane108, lane126, lane161, lane125 and lane163. They are combined with
		// lane19 and lane11 and masked by lane57 and lane27, and the results land in lane42,
		// lane38 and lane24.
		r.lane107 = r.lane3 & ~r.lane19;
		r.lane107 = r.lane134 ^ r.lane107;
		r.lane107 = r.lane107 & ~r.lane11;

		r.lane162 = r.lane19 | r.lane162;
		r.lane162 = r.lane91 ^ r.lane162;
		r.lane162 = r.lane162 ^ r.lane11;

		r.lane115 = r.lane92 & ~r.lane19;
		r.lane115 = r.lane116 ^ r.lane115;

		r.lane95 = r.lane19 | r.lane91;
		r.lane95 = r.lane3 ^ r.lane95;
		r.lane108 = r.lane95 ^ r.lane108;

		r.lane95 = r.lane35 & ~r.lane19;
		r.lane95 = r.lane92 ^ r.lane95;
		r.lane95 = r.lane95 & r.lane11;

		r.lane159 = r.lane19 | r.lane35;
		r.lane159 = r.lane91 ^ r.lane159;
		r.lane159 = r.lane11 | r.lane159;

		r.lane142 = r.lane19 | r.lane35;

		r.lane151 = r.lane116 ^ r.lane19;
		r.lane151 = r.lane11 & ~r.lane151;
		r.lane151 = r.lane142 ^ r.lane151;
		r.lane151 = r.lane57 | r.lane151;

		r.lane142 = r.lane3 & ~r.lane19;
		r.lane142 = r.lane11 | r.lane142;

		// lane134 ^ (lane134 & ~lane19) equals lane134 & lane19. That value feeds lane126,
		// lane107, lane95 and lane161 before lane103 is reused.
		r.lane103 = r.lane134 & ~r.lane19;
		r.lane103 = r.lane134 ^ r.lane103;
		r.lane126 = r.lane103 ^ r.lane126;
		r.lane126 = r.lane57 | r.lane126;
		r.lane107 = r.lane103 ^ r.lane107;
		r.lane107 = r.lane57 | r.lane107;
		r.lane95 = r.lane103 ^ r.lane95;
		r.lane95 = r.lane95 & ~r.lane57;
		r.lane95 = r.lane19 ^ r.lane95;
		r.lane95 = r.lane27 & ~r.lane95;
		r.lane161 = r.lane103 ^ r.lane161;

		r.lane103 = r.lane11 | r.lane19;
		r.lane151 = r.lane103 ^ r.lane151;
		r.lane151 = r.lane27 & ~r.lane151;

		r.lane103 = r.lane116 & ~r.lane19;
		r.lane103 = r.lane35 ^ r.lane103;
		r.lane103 = r.lane103 & r.lane11;
		r.lane103 = r.lane35 ^ r.lane103;
		r.lane103 = r.lane57 | r.lane103;

		r.lane136 = r.lane19 | r.lane91;
		// lane134 is overwritten only after lane107 and lane103 have read its incoming value.
		r.lane134 = r.lane134 & ~r.lane19;
		r.lane134 = r.lane92 ^ r.lane134;
		r.lane75 = r.lane134 ^ r.lane75;
		r.lane75 = r.lane75 & ~r.lane57;
		r.lane75 = r.lane162 ^ r.lane75;

		r.lane162 = r.lane125 & ~r.lane19;
		r.lane162 = r.lane3 ^ r.lane162;
		r.lane162 = r.lane162 & r.lane11;
		r.lane162 = r.lane136 ^ r.lane162;
		r.lane126 = r.lane162 ^ r.lane126;

		// lane116 is likewise overwritten only after lane115, lane151 and lane103 have read its
		// incoming value.
		r.lane116 = r.lane116 & ~r.lane19;
		r.lane116 = r.lane91 ^ r.lane116;
		r.lane91 = r.lane11 & ~r.lane116;
		r.lane91 = r.lane115 ^ r.lane91;
		r.lane103 = r.lane91 ^ r.lane103;
		r.lane151 = r.lane103 ^ r.lane151;
		r.lane42 = r.lane151 ^ r.lane42;

		r.lane142 = r.lane116 ^ r.lane142;
		r.lane107 = r.lane142 ^ r.lane107;
		r.lane95 = r.lane107 ^ r.lane95;
		r.lane38 = r.lane95 ^ r.lane38;

		r.lane163 = r.lane19 | r.lane163;
		r.lane163 = r.lane125 ^ r.lane163;
		r.lane159 = r.lane163 ^ r.lane159;
		r.lane159 = r.lane159 & ~r.lane57;
		r.lane159 = r.lane161 ^ r.lane159;
		r.lane159 = r.lane27 & ~r.lane159;
		r.lane159 = r.lane126 ^ r.lane159;
		// lane24 is updated. The long group that follows crosses it with lane2, lane135, lane149,
		// lane32 and lane0, and with the lane32/lane16 splits kept above.
		r.lane24 = r.lane159 ^ r.lane24;

		// lane159 = lane2 | lane24 goes into lane93, which held lane135 | lane2, and then into
		// lane158. Afterwards lane159 is widened with lane135 and lane149.
		r.lane159 = r.lane2 | r.lane24;
		r.lane93 = r.lane159 ^ r.lane93;
		r.lane158 = r.lane93 ^ r.lane158;
		r.lane158 = r.lane32 & ~r.lane158;

		r.lane159 = r.lane135 | r.lane159;
		r.lane159 = r.lane149 | r.lane159;

		r.lane89 = r.lane24 & r.lane89;
		r.lane89 = r.lane32 ^ r.lane89;

		r.lane126 = r.lane135 | r.lane24;
		r.lane161 = r.lane24 & r.lane120;

		r.lane125 = r.lane2 ^ r.lane24;
		r.lane95 = r.lane149 | r.lane125;
		r.lane107 = r.lane125 & ~r.lane135;
		r.lane107 = r.lane2 ^ r.lane107;
		r.lane142 = r.lane125 ^ r.lane135;
		r.lane116 = r.lane125 & ~r.lane135;

		r.lane151 = r.lane24 & r.lane32;
		r.lane151 = r.lane0 | r.lane151;
		r.lane151 = r.lane89 ^ r.lane151;

		// lane89 becomes lane2 & ~lane24 only after its previous value, lane16 | lane32, has been
		// consumed by the AND with lane24 above.
		r.lane89 = r.lane2 & ~r.lane24;
		r.lane103 = r.lane89 & ~r.lane135;

		r.lane103 = r.lane103 & ~r.lane149;
		r.lane159 = r.lane89 ^ r.lane159;
		r.lane159 = r.lane32 & ~r.lane159;

		// lane89 | lane24 equals lane2 | lane24.
		r.lane91 = r.lane89 | r.lane24;
		r.lane115 = r.lane91 ^ r.lane135;
		r.lane103 = r.lane115 ^ r.lane103;

		r.lane89 = r.lane89 & ~r.lane149;
		r.lane89 = r.lane93 ^ r.lane89;
		r.lane89 = r.lane32 & r.lane89;
		r.lane89 = r.lane103 ^ r.lane89;

		r.lane103 = r.lane24 & r.lane2;
		r.lane93 = r.lane103 & ~r.lane149;
		r.lane93 = r.lane107 ^ r.lane93;
		r.lane93 = r.lane32 & ~r.lane93;

		// lane103 is lane24 & lane2 here, so the XOR leaves lane103 & lane135.
		r.lane115 = r.lane103 & ~r.lane135;
		r.lane115 = r.lane103 ^ r.lane115;
		r.lane95 = r.lane115 ^ r.lane95;
		r.lane95 = r.lane32 & ~r.lane95;

		r.lane115 = r.lane115 & ~r.lane149;
		r.lane115 = r.lane126 ^ r.lane115;
		r.lane93 = r.lane115 ^ r.lane93;

		r.lane103 = r.lane149 | r.lane103;
		r.lane103 = r.lane142 ^ r.lane103;
		r.lane159 = r.lane103 ^ r.lane159;

		r.lane103 = r.lane164 ^ r.lane24;
		r.lane142 = r.lane24 & ~r.lane120;
		r.lane142 = r.lane150 ^ r.lane142;

		r.lane115 = r.lane24 & r.lane150;
		r.lane157 = r.lane115 ^ r.lane157;
		r.lane115 = r.lane24 & ~r.lane135;

		// lane140 still holds lane135 | lane2 here, so this gives (lane135 | lane2) ^ lane24.
		r.lane140 = r.lane24 ^ r.lane140;
		r.lane126 = r.lane149 & ~r.lane140;
		r.lane126 = r.lane107 ^ r.lane126;
		r.lane95 = r.lane126 ^ r.lane95;

		r.lane126 = r.lane24 & ~r.lane164;
		r.lane126 = r.lane164 ^ r.lane126;
		r.lane113 = r.lane24 & ~r.lane113;
		r.lane113 = r.lane120 ^ r.lane113;
		// lane107 = lane24 & ~lane2, so lane24 & ~lane107 on the next line reduces to lane24 &
		// lane2.
		r.lane107 = r.lane24 & ~r.lane2;
		r.lane162 = r.lane24 & ~r.lane107;
		r.lane136 = r.lane135 | r.lane162;
		r.lane136 = r.lane125 ^ r.lane136;
		r.lane136 = r.lane136 & ~r.lane149;
		r.lane136 = r.lane140 ^ r.lane136;
		r.lane158 = r.lane136 ^ r.lane158;

		r.lane116 = r.lane162 ^ r.lane116;
		r.lane115 = r.lane162 ^ r.lane115;
		// lane107 ^ (lane107 & ~lane135) leaves lane107 & lane135.
		r.lane162 = r.lane107 & ~r.lane135;
		r.lane162 = r.lane107 ^ r.lane162;
		r.lane136 = r.lane32 & ~r.lane162;
		r.lane140 = r.lane135 | r.lane107;
		r.lane140 = r.lane107 ^ r.lane140;
		r.lane140 = r.lane149 & ~r.lane140;
		r.lane140 = r.lane125 ^ r.lane140;
		r.lane136 = r.lane140 ^ r.lane136;
		r.lane140 = r.lane149 | r.lane107;
		r.lane140 = r.lane115 ^ r.lane140;
		r.lane140 = r.lane32 & r.lane140;
		r.lane140 = r.lane162 ^ r.lane140;
		r.lane107 = r.lane135 | r.lane107;
		r.lane107 = r.lane91 ^ r.lane107;
		r.lane107 = r.lane149 | r.lane107;
		r.lane107 = r.lane116 ^ r.lane107;
		// After the XOR with lane32, lane107 is kept unchanged until it is combined with lane95
		// once lane40 has been updated.
		r.lane107 = r.lane107 ^ r.lane32;

		// The lane116, lane91, lane113, lane79, lane161, lane76, lane142, lane120 and lane150
		// values built here combine lane24 with the lane32/lane16 splits and lane0. The lane8
		// group further down reads each of them.
		r.lane116 = r.lane24 & ~r.lane76;
		r.lane116 = r.lane79 ^ r.lane116;
		r.lane91 = r.lane0 | r.lane116;
		r.lane91 = r.lane113 ^ r.lane91;

		r.lane116 = r.lane0 | r.lane116;
		r.lane116 = r.lane76 ^ r.lane116;

		r.lane113 = r.lane24 & ~r.lane32;
		r.lane113 = r.lane120 ^ r.lane113;
		r.lane113 = r.lane0 | r.lane113;
		r.lane113 = r.lane142 ^ r.lane113;

		r.lane79 = r.lane24 & ~r.lane79;
		r.lane79 = r.lane164 ^ r.lane79;
		r.lane79 = r.lane0 | r.lane79;
		r.lane79 = r.lane161 ^ r.lane79;

		// lane32 ^ (lane24 & ~lane32) equals lane24 | lane32.
		r.lane161 = r.lane24 & ~r.lane32;
		r.lane161 = r.lane32 ^ r.lane161;
		r.lane164 = r.lane161 & ~r.lane0;
		r.lane164 = r.lane24 ^ r.lane164;
		r.lane161 = r.lane0 | r.lane161;

		r.lane76 = r.lane24 & r.lane76;
		r.lane76 = r.lane32 ^ r.lane76;
		r.lane161 = r.lane76 ^ r.lane161;

		r.lane142 = r.lane0 | r.lane76;
		r.lane142 = r.lane103 ^ r.lane142;
		r.lane120 = r.lane24 & ~r.lane32;
		r.lane120 = r.lane0 | r.lane120;
		r.lane120 = r.lane126 ^ r.lane120;

		r.lane150 = r.lane24 & r.lane150;
		r.lane150 = r.lane16 ^ r.lane150;
		r.lane150 = r.lane0 & r.lane150;
		r.lane150 = r.lane103 ^ r.lane150;

		r.lane87 = r.lane163 ^ r.lane87;
		r.lane87 = r.lane57 | r.lane87;
		r.lane87 = r.lane108 ^ r.lane87;
		r.lane87 = r.lane87 & r.lane27;
		r.lane87 = r.lane75 ^ r.lane87;

		// lane44 is updated, and this group pairs it with lane6, lane28 and lane36. lane87 =
		// lane44 & ~lane6 and lane75 = lane6 & ~lane44 are the starting splits.
		r.lane44 = r.lane87 ^ r.lane44;
		r.lane87 = r.lane44 & ~r.lane6;
		r.lane75 = r.lane6 & ~r.lane44;
		r.lane108 = r.lane75 & ~r.lane28;
		// lane75 ^ (lane75 & ~lane28) equals lane75 & lane28, which is then cleared where lane36
		// is 1.
		r.lane108 = r.lane75 ^ r.lane108;
		r.lane108 = r.lane108 & ~r.lane36;
		r.lane75 = r.lane75 & ~r.lane28;
		r.lane75 = r.lane87 ^ r.lane75;
		r.lane163 = r.lane75 & ~r.lane36;
		r.lane75 = r.lane75 & ~r.lane36;
		r.lane103 = r.lane44 ^ r.lane6;
		r.lane126 = r.lane103 & ~r.lane28;

		// lane162 = lane44 & lane6, so lane6 & ~lane162 leaves lane6 & ~lane44.
		r.lane162 = r.lane44 & r.lane6;
		r.lane115 = r.lane6 & ~r.lane162;
		r.lane71 = r.lane115 ^ r.lane71;
		r.lane125 = r.lane28 | r.lane115;
		r.lane125 = r.lane87 ^ r.lane125;
		r.lane125 = r.lane125 ^ r.lane36;

		r.lane111 = r.lane115 ^ r.lane111;
		r.lane134 = r.lane111 & ~r.lane36;
		r.lane75 = r.lane111 ^ r.lane75;

		r.lane13 = r.lane162 ^ r.lane13;
		r.lane160 = r.lane13 ^ r.lane160;
		r.lane92 = r.lane162 & ~r.lane28;
		r.lane92 = r.lane92 & ~r.lane36;
		r.lane92 = r.lane115 ^ r.lane92;

		r.lane115 = r.lane28 | r.lane162;

		r.lane67 = r.lane6 | r.lane44;

		r.lane114 = r.lane67 & ~r.lane28;

		// lane67 ^ (lane28 | lane67) equals lane28 & ~lane67, which is then XORed with lane36.
		r.lane123 = r.lane28 | r.lane67;
		r.lane123 = r.lane67 ^ r.lane123;
		r.lane123 = r.lane123 ^ r.lane36;
		r.lane59 = r.lane28 | r.lane67;
		r.lane59 = r.lane87 ^ r.lane59;
		// lane72 still holds lane6 | lane36 from before the lane48 group.
		r.lane72 = r.lane59 ^ r.lane72;

		r.lane59 = r.lane67 & ~r.lane28;
		r.lane59 = r.lane162 ^ r.lane59;
		r.lane59 = r.lane59 & ~r.lane36;

		// With lane67 = lane6 | lane44, lane67 & ~lane6 reduces to lane44 & ~lane6.
		r.lane87 = r.lane67 & ~r.lane6;
		r.lane163 = r.lane87 ^ r.lane163;
		r.lane126 = r.lane87 ^ r.lane126;
		r.lane128 = r.lane126 ^ r.lane128;
		r.lane126 = r.lane36 & ~r.lane126;
		r.lane126 = r.lane111 ^ r.lane126;
		r.lane111 = r.lane28 | r.lane87;
		r.lane111 = r.lane162 ^ r.lane111;
		r.lane134 = r.lane111 ^ r.lane134;
		r.lane114 = r.lane87 ^ r.lane114;
		r.lane114 = r.lane36 | r.lane114;
		r.lane114 = r.lane13 ^ r.lane114;
		r.lane67 = r.lane28 | r.lane67;
		r.lane67 = r.lane103 ^ r.lane67;
		r.lane59 = r.lane67 ^ r.lane59;
		// lane48 still holds its value from the start of the lane48 group. It is ANDed with
		// lane78, XORed with lane69 and ORed into lane86, and the result updates lane1.
		r.lane48 = r.lane78 & r.lane48;

		r.lane48 = r.lane69 ^ r.lane48;
		r.lane86 = r.lane48 | r.lane86;
		r.lane86 = r.lane131 ^ r.lane86;
		r.lane1 = r.lane86 ^ r.lane1;
		// lane1 and lane17 are combined with lane25, lane33, lane9 and lane63 into lane78,
		// lane131, lane133 and lane103. lane73, lane85 and lane133 are read here with the values
		// they received right after lane25 was updated.
		r.lane86 = r.lane17 & r.lane1;
		r.lane131 = r.lane17 & ~r.lane86;
		r.lane131 = r.lane25 | r.lane131;
		r.lane131 = r.lane33 & r.lane131;

		r.lane73 = r.lane86 ^ r.lane73;
		r.lane73 = r.lane33 & ~r.lane73;
		r.lane133 = r.lane73 ^ r.lane133;
		r.lane133 = r.lane63 | r.lane133;

		// lane86 ^ (lane86 & ~lane25) equals lane86 & lane25.
		r.lane73 = r.lane86 & ~r.lane25;
		r.lane73 = r.lane86 ^ r.lane73;
		r.lane86 = r.lane33 & r.lane73;

		r.lane73 = r.lane33 & ~r.lane73;
		r.lane48 = r.lane1 ^ r.lane17;
		r.lane69 = r.lane25 | r.lane48;
		// lane48 ^ (lane25 | lane48) equals lane25 & ~lane48, while lane69 keeps the plain OR.
		r.lane78 = r.lane25 | r.lane48;
		r.lane78 = r.lane48 ^ r.lane78;
		r.lane78 = r.lane33 & ~r.lane78;

		r.lane67 = r.lane48 & ~r.lane25;
		r.lane67 = r.lane48 ^ r.lane67;
		r.lane86 = r.lane67 ^ r.lane86;
		r.lane131 = r.lane67 ^ r.lane131;

		r.lane85 = r.lane48 ^ r.lane85;
		r.lane78 = r.lane85 ^ r.lane78;
		r.lane78 = r.lane9 | r.lane78;
		r.lane78 = r.lane131 ^ r.lane78;
		r.lane78 = r.lane63 | r.lane78;

		r.lane131 = r.lane33 & r.lane85;
		r.lane85 = r.lane85 & ~r.lane33;

		r.lane48 = r.lane25 | r.lane48;
		r.lane48 = r.lane1 ^ r.lane48;

		r.lane67 = r.lane1 & ~r.lane17;
		r.lane67 = r.lane67 ^ r.lane25;
		r.lane85 = r.lane67 ^ r.lane85;

		r.lane103 = r.lane25 | r.lane1;
		r.lane103 = r.lane33 & ~r.lane103;
		r.lane103 = r.lane48 ^ r.lane103;
		r.lane103 = r.lane103 & ~r.lane9;

		r.lane48 = r.lane1 | r.lane17;
		r.lane13 = r.lane33 & r.lane48;
		r.lane13 = r.lane67 ^ r.lane13;
		r.lane103 = r.lane13 ^ r.lane103;

		r.lane48 = r.lane48 & ~r.lane17;
		r.lane131 = r.lane48 ^ r.lane131;
		r.lane131 = r.lane9 | r.lane131;
		r.lane131 = r.lane86 ^ r.lane131;
		r.lane131 = r.lane63 & r.lane131;

		// lane65 and lane97 read their incoming values to update lane60. lane60 then gates the
		// lane28/lane44 products, with lane52 as a further mask, and the results update lane3,
		// lane23 and lane5.
		r.lane65 = r.lane1 | r.lane65;
		r.lane65 = r.lane97 ^ r.lane65;
		r.lane60 = r.lane65 ^ r.lane60;
		r.lane65 = r.lane38 | r.lane60;

		r.lane128 = r.lane60 & ~r.lane128;
		r.lane128 = r.lane75 ^ r.lane128;

		r.lane71 = r.lane60 & r.lane71;
		r.lane71 = r.lane108 ^ r.lane71;
		r.lane71 = r.lane71 | r.lane52;

		r.lane108 = r.lane60 & ~r.lane22;
		r.lane75 = r.lane22 | r.lane108;

		r.lane94 = r.lane60 & ~r.lane94;
		r.lane94 = r.lane134 ^ r.lane94;

		r.lane115 = r.lane60 & ~r.lane115;
		r.lane115 = r.lane163 ^ r.lane115;
		r.lane115 = r.lane52 | r.lane115;

		r.lane163 = r.lane22 | r.lane60;

		r.lane92 = r.lane60 & r.lane92;
		r.lane92 = r.lane125 ^ r.lane92;
		r.lane71 = r.lane92 ^ r.lane71;
		r.lane3 = r.lane71 ^ r.lane3;

		r.lane59 = r.lane60 & ~r.lane59;
		r.lane59 = r.lane126 ^ r.lane59;
		r.lane115 = r.lane59 ^ r.lane115;
		r.lane115 = r.lane115 ^ r.lane17;

		r.lane59 = r.lane60 & r.lane22;

		// lane22 & ~(lane22 & ~lane60), computed for lane92 two lines below, reduces to lane22 &
		// lane60.
		r.lane126 = r.lane22 & ~r.lane60;
		r.lane71 = r.lane38 & ~r.lane126;

		r.lane92 = r.lane22 & ~r.lane126;

		r.lane72 = r.lane60 & r.lane72;
		r.lane72 = r.lane123 ^ r.lane72;
		r.lane72 = r.lane52 | r.lane72;
		r.lane72 = r.lane94 ^ r.lane72;
		r.lane23 = r.lane72 ^ r.lane23;

		r.lane160 = r.lane60 & r.lane160;
		r.lane160 = r.lane114 ^ r.lane160;
		r.lane160 = r.lane160 & ~r.lane52;
		r.lane160 = r.lane128 ^ r.lane160;
		r.lane5 = r.lane160 ^ r.lane5;

		r.lane160 = r.lane60 ^ r.lane22;

		// lane127, lane80, lane137 and lane152 read their incoming values next to lane1, updating
		// lane10 and lane8.
		r.lane127 = r.lane1 | r.lane127;
		r.lane127 = r.lane80 ^ r.lane127;
		r.lane10 = r.lane127 ^ r.lane10;

		r.lane127 = r.lane1 & ~r.lane25;
		r.lane127 = r.lane17 ^ r.lane127;
		r.lane73 = r.lane127 ^ r.lane73;

		r.lane127 = r.lane25 | r.lane1;
		r.lane127 = r.lane1 ^ r.lane127;
		r.lane80 = r.lane33 & ~r.lane127;
		r.lane80 = r.lane69 ^ r.lane80;
		r.lane80 = r.lane9 | r.lane80;

		r.lane137 = r.lane1 | r.lane137;
		r.lane137 = r.lane152 ^ r.lane137;
		r.lane8 = r.lane137 ^ r.lane8;

		// Each value left by the lane24 group is gated by lane8, combined with lane62, and folded
		// into lane41, lane27, lane31 or lane84.
		r.lane151 = r.lane8 & r.lane151;
		r.lane151 = r.lane116 ^ r.lane151;
		r.lane151 = r.lane62 & r.lane151;

		r.lane157 = r.lane8 & r.lane157;
		r.lane157 = r.lane79 ^ r.lane157;
		r.lane157 = r.lane157 | r.lane62;

		r.lane76 = r.lane8 & r.lane76;
		r.lane76 = r.lane139 ^ r.lane76;
		r.lane76 = r.lane62 | r.lane76;

		r.lane120 = r.lane8 & r.lane120;
		r.lane120 = r.lane91 ^ r.lane120;
		r.lane120 = r.lane120 & ~r.lane62;

		r.lane161 = r.lane8 & r.lane161;
		r.lane161 = r.lane113 ^ r.lane161;
		r.lane76 = r.lane161 ^ r.lane76;
		r.lane41 = r.lane76 ^ r.lane41;

		r.lane164 = r.lane8 & ~r.lane164;
		r.lane164 = r.lane142 ^ r.lane164;
		r.lane157 = r.lane164 ^ r.lane157;
		r.lane27 = r.lane157 ^ r.lane27;

		// lane5 ^ (lane5 & ~lane27) equals lane5 & lane27.
		r.lane157 = r.lane5 & ~r.lane27;
		r.lane157 = r.lane5 ^ r.lane157;

		r.lane142 = r.lane27 | r.lane5;

		r.lane76 = r.lane5 ^ r.lane27;

		r.lane161 = r.lane5 & ~r.lane27;

		r.lane151 = r.lane164 ^ r.lane151;
		r.lane31 = r.lane151 ^ r.lane31;

		r.lane110 = r.lane8 & r.lane110;
		r.lane110 = r.lane150 ^ r.lane110;
		r.lane120 = r.lane110 ^ r.lane120;

		// lane84 is updated. lane120 and lane110 take their lane5/lane84 splits here, and lane120
		// is extended with lane150 later.
		r.lane84 = r.lane120 ^ r.lane84;
		r.lane120 = r.lane5 | r.lane84;

		r.lane110 = r.lane5 & ~r.lane84;

		// lane64 and lane145 read their incoming values to update lane58. lane58 is then split
		// against lane34 and lane42.
		r.lane64 = r.lane64 & ~r.lane1;
		r.lane64 = r.lane145 ^ r.lane64;
		r.lane58 = r.lane64 ^ r.lane58;

		r.lane64 = r.lane42 & r.lane58;

		r.lane145 = r.lane34 ^ r.lane58;
		r.lane150 = r.lane42 & r.lane145;

		r.lane151 = r.lane34 & ~r.lane58;
		r.lane164 = r.lane58 | r.lane151;

		r.lane113 = r.lane34 | r.lane58;
		// lane58 & ~(lane58 & ~lane34) reduces to lane58 & lane34.
		r.lane91 = r.lane58 & ~r.lane34;
		r.lane139 = r.lane58 & ~r.lane91;
		r.lane79 = r.lane50 & ~r.lane91;

		r.lane116 = r.lane1 & ~r.lane25;
		r.lane137 = r.lane116 & ~r.lane33;
		r.lane137 = r.lane9 | r.lane137;
		r.lane137 = r.lane85 ^ r.lane137;
		r.lane133 = r.lane137 ^ r.lane133;
		r.lane40 = r.lane133 ^ r.lane40;

		// lane40 gates the lane140, lane89, lane95 and lane93 values left by the lane24 group.
		// These update lane15, lane37 and lane19, each for the second time in this method.
		r.lane140 = r.lane40 & ~r.lane140;
		r.lane140 = r.lane136 ^ r.lane140;
		r.lane15 = r.lane140 ^ r.lane15;
		r.lane140 = r.lane15 & ~r.lane23;

		r.lane136 = r.lane31 | r.lane15;

		r.lane133 = r.lane15 & r.lane23;

		r.lane89 = r.lane40 & ~r.lane89;
		r.lane89 = r.lane158 ^ r.lane89;
		r.lane89 = r.lane89 ^ r.lane1;
		r.lane158 = r.lane89 & r.lane115;

		r.lane95 = r.lane40 & ~r.lane95;
		r.lane95 = r.lane107 ^ r.lane95;
		r.lane37 = r.lane95 ^ r.lane37;

		r.lane95 = r.lane37 & ~r.lane5;

		r.lane107 = r.lane5 | r.lane37;

		r.lane93 = r.lane40 & r.lane93;
		r.lane93 = r.lane159 ^ r.lane93;
		r.lane19 = r.lane93 ^ r.lane19;

		r.lane93 = r.lane19 & ~r.lane27;

		r.lane159 = r.lane27 | r.lane19;

		r.lane116 = r.lane33 & r.lane116;
		r.lane116 = r.lane127 ^ r.lane116;
		r.lane116 = r.lane9 | r.lane116;
		r.lane116 = r.lane73 ^ r.lane116;
		r.lane131 = r.lane116 ^ r.lane131;
		// lane26 is updated. The following lines split it against lane58, lane34, lane42 and
		// lane135, with lane105, lane10, lane50 and lane4 as masks.
		r.lane26 = r.lane131 ^ r.lane26;

		r.lane131 = r.lane26 & ~r.lane113;
		r.lane131 = r.lane42 & r.lane131;

		r.lane73 = r.lane26 & ~r.lane58;
		r.lane73 = r.lane42 | r.lane73;

		// lane113 held lane34 | lane58, so it now becomes (lane34 | lane58) ^ lane26.
		r.lane113 = r.lane113 ^ r.lane26;
		r.lane131 = r.lane113 ^ r.lane131;

		r.lane127 = r.lane26 & r.lane34;
		r.lane127 = r.lane58 ^ r.lane127;
		r.lane127 = r.lane42 & r.lane127;

		r.lane137 = r.lane26 & ~r.lane91;
		r.lane137 = r.lane151 ^ r.lane137;
		r.lane85 = r.lane42 & r.lane137;
		r.lane85 = r.lane139 ^ r.lane85;

		r.lane152 = r.lane26 & r.lane164;
		r.lane152 = r.lane34 ^ r.lane152;
		r.lane64 = r.lane152 ^ r.lane64;
		r.lane64 = r.lane50 & r.lane64;

		r.lane152 = r.lane135 | r.lane26;

		r.lane69 = r.lane2 | r.lane152;
		r.lane152 = r.lane2 | r.lane152;
		r.lane152 = r.lane26 ^ r.lane152;

		// lane114 and the narrowed lane128 split one value by lane42: lane42 & x and x & ~lane42.
		r.lane128 = r.lane26 & ~r.lane34;
		r.lane128 = r.lane145 ^ r.lane128;
		r.lane114 = r.lane42 & r.lane128;
		r.lane128 = r.lane128 & ~r.lane42;

		r.lane72 = r.lane26 & ~r.lane139;
		r.lane72 = r.lane58 ^ r.lane72;

		r.lane94 = r.lane26 & r.lane135;
		r.lane123 = r.lane94 & ~r.lane34;
		r.lane123 = r.lane118 ^ r.lane123;
		r.lane123 = r.lane123 & ~r.lane105;

		r.lane125 = r.lane94 & ~r.lane2;
		r.lane134 = r.lane94 ^ r.lane2;
		r.lane134 = r.lane134 | r.lane34;
		r.lane134 = r.lane94 ^ r.lane134;
		r.lane134 = r.lane105 | r.lane134;

		// lane91 ^ (lane26 & ~lane91) equals lane91 | lane26, which is then cleared where lane42
		// is 1.
		r.lane97 = r.lane26 & ~r.lane91;
		r.lane97 = r.lane91 ^ r.lane97;
		r.lane97 = r.lane97 & ~r.lane42;
		r.lane97 = r.lane137 ^ r.lane97;
		r.lane79 = r.lane97 ^ r.lane79;

		r.lane97 = r.lane135 ^ r.lane26;
		r.lane69 = r.lane97 ^ r.lane69;

		r.lane137 = r.lane34 & r.lane69;
		r.lane137 = r.lane105 | r.lane137;

		r.lane69 = r.lane34 & ~r.lane69;

		r.lane86 = r.lane2 | r.lane97;

		r.lane48 = r.lane86 | r.lane34;
		r.lane48 = r.lane152 ^ r.lane48;
		r.lane134 = r.lane48 ^ r.lane134;
		r.lane134 = r.lane10 & r.lane134;

		r.lane86 = r.lane86 & ~r.lane34;

		r.lane48 = r.lane26 & ~r.lane135;
		r.lane96 = r.lane48 ^ r.lane96;
		r.lane96 = r.lane96 & ~r.lane105;

		r.lane152 = r.lane48 ^ r.lane2;

		r.lane48 = r.lane26 & ~r.lane48;
		r.lane48 = r.lane2 | r.lane48;
		r.lane48 = r.lane94 ^ r.lane48;
		r.lane48 = r.lane34 & ~r.lane48;
		r.lane48 = r.lane97 ^ r.lane48;

		// lane91 ^ (lane26 & lane91) equals lane91 & ~lane26.
		r.lane13 = r.lane26 & r.lane91;
		r.lane13 = r.lane91 ^ r.lane13;
		r.lane13 = r.lane42 & ~r.lane13;
		r.lane13 = r.lane113 ^ r.lane13;
		r.lane64 = r.lane13 ^ r.lane64;

		r.lane13 = r.lane26 & ~r.lane34;
		r.lane13 = r.lane58 ^ r.lane13;
		r.lane128 = r.lane13 ^ r.lane128;
		r.lane128 = r.lane50 & ~r.lane128;

		r.lane113 = r.lane42 & ~r.lane13;
		r.lane113 = r.lane72 ^ r.lane113;
		r.lane113 = r.lane50 & r.lane113;

		// lane145 ^ (lane26 & ~lane145) equals lane145 | lane26.
		r.lane72 = r.lane26 & ~r.lane145;
		r.lane72 = r.lane145 ^ r.lane72;
		r.lane150 = r.lane72 ^ r.lane150;
		r.lane150 = r.lane50 & ~r.lane150;
		r.lane150 = r.lane85 ^ r.lane150;
		r.lane150 = r.lane4 | r.lane150;

		r.lane72 = r.lane42 & ~r.lane72;

		r.lane85 = r.lane26 & ~r.lane151;
		r.lane85 = r.lane145 ^ r.lane85;
		r.lane85 = r.lane42 | r.lane85;
		r.lane85 = r.lane13 ^ r.lane85;
		r.lane113 = r.lane85 ^ r.lane113;
		r.lane150 = r.lane113 ^ r.lane150;
		// This is lane7's second update. lane136, which held lane31 | lane15, is then masked by
		// the new lane7.
		r.lane7 = r.lane150 ^ r.lane7;

		r.lane136 = r.lane7 & r.lane136;

		r.lane150 = r.lane26 & ~r.lane34;
		r.lane150 = r.lane139 ^ r.lane150;

		r.lane139 = r.lane42 & ~r.lane150;
		r.lane139 = r.lane150 ^ r.lane139;

		r.lane150 = r.lane26 & r.lane58;
		r.lane150 = r.lane145 ^ r.lane150;
		r.lane145 = r.lane42 & r.lane150;
		r.lane145 = r.lane34 ^ r.lane145;
		r.lane145 = r.lane50 & r.lane145;
		r.lane145 = r.lane127 ^ r.lane145;
		r.lane145 = r.lane4 | r.lane145;

		r.lane73 = r.lane150 ^ r.lane73;
		r.lane128 = r.lane73 ^ r.lane128;
		r.lane145 = r.lane128 ^ r.lane145;
		// lane21 is updated. lane145 = lane37 & ~lane21, so lane128 two lines down reduces to
		// lane37 & lane21.
		r.lane21 = r.lane145 ^ r.lane21;
		r.lane145 = r.lane37 & ~r.lane21;

		r.lane128 = r.lane37 & ~r.lane145;

		r.lane107 = r.lane145 ^ r.lane107;
		r.lane107 = r.lane107 & ~r.lane84;
		r.lane107 = r.lane21 ^ r.lane107;

		r.lane73 = r.lane5 | r.lane145;
		r.lane73 = r.lane37 ^ r.lane73;

		r.lane73 = r.lane84 | r.lane73;

		r.lane150 = r.lane5 | r.lane145;

		r.lane127 = r.lane145 & ~r.lane5;

		r.lane113 = r.lane21 & ~r.lane37;

		r.lane85 = r.lane5 | r.lane113;

		r.lane13 = r.lane5 | r.lane113;
		r.lane13 = r.lane128 ^ r.lane13;

		r.lane128 = r.lane37 | r.lane113;
		r.lane85 = r.lane128 ^ r.lane85;
		r.lane85 = r.lane84 | r.lane85;

		r.lane128 = r.lane128 & ~r.lane5;
		r.lane128 = r.lane21 ^ r.lane128;
		r.lane85 = r.lane128 ^ r.lane85;

		r.lane113 = r.lane113 & ~r.lane5;
		r.lane113 = r.lane145 ^ r.lane113;
		r.lane110 = r.lane113 ^ r.lane110;

		r.lane113 = r.lane37 | r.lane21;
		r.lane95 = r.lane113 ^ r.lane95;
		r.lane113 = r.lane84 & ~r.lane95;
		r.lane113 = r.lane21 ^ r.lane113;
		r.lane73 = r.lane95 ^ r.lane73;

		r.lane95 = r.lane21 ^ r.lane5;
		r.lane145 = r.lane95 | r.lane84;
		r.lane145 = r.lane127 ^ r.lane145;

		r.lane95 = r.lane95 | r.lane84;
		r.lane95 = r.lane13 ^ r.lane95;
		r.lane13 = r.lane21 ^ r.lane37;
		r.lane150 = r.lane13 ^ r.lane150;
		r.lane120 = r.lane150 ^ r.lane120;

		r.lane150 = r.lane26 & r.lane164;
		r.lane72 = r.lane150 ^ r.lane72;
		r.lane72 = r.lane50 & r.lane72;
		r.lane72 = r.lane131 ^ r.lane72;
		r.lane72 = r.lane72 & ~r.lane4;
		r.lane72 = r.lane79 ^ r.lane72;
		// This is lane57's second update. The following lines pair it with lane41 and lane3:
		// lane72 and lane79 hold the same value, and so do lane131, lane150 and lane128.
		r.lane57 = r.lane72 ^ r.lane57;

		r.lane72 = r.lane57 & ~r.lane41;
		r.lane79 = r.lane57 & ~r.lane41;
		r.lane131 = r.lane57 & r.lane41;

		r.lane150 = r.lane57 & r.lane41;

		r.lane13 = r.lane57 & r.lane3;

		r.lane127 = r.lane41 ^ r.lane57;
		r.lane127 = r.lane3 & r.lane127;

		r.lane128 = r.lane57 & r.lane41;

		r.lane164 = r.lane26 & r.lane164;
		r.lane164 = r.lane151 ^ r.lane164;
		r.lane114 = r.lane164 ^ r.lane114;
		r.lane114 = r.lane50 & ~r.lane114;
		r.lane114 = r.lane139 ^ r.lane114;
		r.lane114 = r.lane114 & ~r.lane4;
		r.lane114 = r.lane64 ^ r.lane114;
		r.lane47 = r.lane114 ^ r.lane47;

		// lane114 = lane135 & ~lane26, so lane114 | lane26 equals lane135 | lane26.
		r.lane114 = r.lane135 & ~r.lane26;
		r.lane64 = r.lane114 | r.lane26;
		r.lane139 = r.lane64 & ~r.lane2;
		r.lane139 = r.lane135 ^ r.lane139;
		r.lane86 = r.lane139 ^ r.lane86;
		r.lane137 = r.lane86 ^ r.lane137;
		r.lane134 = r.lane137 ^ r.lane134;
		// lane134 ends XORed with lane25 and is then split against lane115.
		r.lane134 = r.lane134 ^ r.lane25;

		r.lane137 = r.lane115 | r.lane134;
		r.lane86 = r.lane134 & ~r.lane115;
		r.lane164 = r.lane115 | r.lane134;
		r.lane151 = r.lane134 & ~r.lane115;
		r.lane69 = r.lane139 ^ r.lane69;
		r.lane64 = r.lane64 & ~r.lane2;
		r.lane64 = r.lane64 & ~r.lane34;
		r.lane64 = r.lane125 ^ r.lane64;
		r.lane64 = r.lane10 & ~r.lane64;
		r.lane141 = r.lane114 ^ r.lane141;
		r.lane141 = r.lane141 | r.lane34;
		r.lane141 = r.lane2 ^ r.lane141;
		r.lane141 = r.lane105 | r.lane141;
		r.lane125 = r.lane2 | r.lane114;
		r.lane125 = r.lane135 ^ r.lane125;
		r.lane91 = r.lane34 & r.lane125;
		r.lane91 = r.lane152 ^ r.lane91;
		r.lane91 = r.lane91 & ~r.lane105;
		r.lane91 = r.lane48 ^ r.lane91;
		r.lane125 = r.lane125 & ~r.lane34;
		r.lane125 = r.lane97 ^ r.lane125;
		r.lane141 = r.lane125 ^ r.lane141;
		r.lane125 = r.lane114 & ~r.lane2;
		r.lane125 = r.lane114 ^ r.lane125;
		r.lane125 = r.lane34 & r.lane125;
		r.lane125 = r.lane118 ^ r.lane125;
		r.lane123 = r.lane125 ^ r.lane123;
		r.lane123 = r.lane10 & ~r.lane123;
		r.lane123 = r.lane91 ^ r.lane123;
		// lane39 is updated. The closing lines split it against lane31 and rebuild lane67, and
		// these values stay in the lanes when transform returns.
		r.lane39 = r.lane123 ^ r.lane39;

		r.lane123 = r.lane39 & ~r.lane31;

		r.lane91 = r.lane31 ^ r.lane39;

		r.lane125 = r.lane39 & ~r.lane31;

		r.lane118 = r.lane39 & r.lane31;

		r.lane48 = r.lane39 & r.lane31;

		r.lane67 = r.lane2 | r.lane114;
		r.lane67 = r.lane97 ^ r.lane67;
	}

}
