package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Known answers of the four circuits, recorded once from the first commit's code: each call gets
 * pseudo-random lanes, and all 189 lanes after the call are folded into one checksum per class.
 */
public class CircuitsTest {

	private final LaneState state = new LaneState();
	private long seed;

	private long next() {
		long z = seed += 0x9E3779B97F4A7C15L;
		z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
		return z ^ (z >>> 31);
	}

	private long[] lanes() throws Exception {
		long[] v = new long[189];
		for (int i = 0; i < v.length; i++)
			v[i] = LaneState.class.getDeclaredField("lane" + i).getLong(state);
		return v;
	}

	private void setLanes(int from, int to) throws Exception {
		for (int i = from; i <= to; i++)
			LaneState.class.getDeclaredField("lane" + i).setLong(state, next());
	}

	private long checksum(Permutation p) throws Exception {
		seed = 42;
		long h = 0;
		for (int run = 0; run < 8; run++) {
			setLanes(0, 188);
			p.transform(new byte[16], new byte[16]);
			for (long v : lanes())
				h = Long.rotateLeft(h, 7) ^ v * 0x9E3779B97F4A7C15L;
		}
		return h;
	}

	@Test
	public void bitsliceTransform() throws Exception {
		assertEquals(-8564902480564298951L, checksum(new BitsliceTransform(state)));
	}

	@Test
	public void permutationRound() throws Exception {
		assertEquals(5288592555552150257L, checksum(new PermutationRound(state)));
	}

	@Test
	public void bitsliceSboxRound() throws Exception {
		assertEquals(4973812278716525421L, checksum(new BitsliceSboxRound(state)));
	}

	@Test
	public void blockTransform() throws Exception {
		assertEquals(7841802665651855854L, checksum(new BlockTransform(state)));
	}

	/** BitsliceSboxRound: lanes 179 to 188 are scratch, so their entry values change no lane. */
	@Test
	public void sboxRoundScratchLanes() throws Exception {
		Permutation p = new BitsliceSboxRound(state);
		seed = 7;
		setLanes(0, 188);
		long[] entry = lanes();
		p.transform(null, null);
		long[] first = lanes();
		for (int i = 0; i < 189; i++)
			LaneState.class.getDeclaredField("lane" + i).setLong(state, entry[i]);
		setLanes(179, 188);
		p.transform(null, null);
		assertArrayEquals(first, lanes());
	}
}
