/*
 * Snapshots one weather reading into fixed fields when the object is built, so later reads return
 * the same values without asking the source again. The constructor works in three phases. First it
 * copies each of the twelve number values and twenty-three boolean values from the source into a
 * CacheBuilder, keeping only values that are non-null and report isAvailable(). Then the
 * subclass's configure hook may overwrite, add or clear any slot. Finally each slot still empty
 * falls back to the BaseWeatherCache implementation. The final getters return the stored fields,
 * while getSourceInfo alone asks the source again on every call.
 */
package app.cache;

import app.source.WeatherDataSource;
import app.value.BooleanValue;
import app.value.NumberValue;
import app.value.SourceInfo;

public abstract class AbstractWeatherCache extends BaseWeatherCache {
	/**
	 * Read once by the constructor and again by each getSourceInfo call; it may be null, in which
	 * case every value comes from configure or from the base defaults.
	 */
	public final WeatherDataSource source;
	/**
	 * Stored exactly as passed; the constructor does not inspect it.
	 */
	public final Object timeStamp;

	/**
	 * Each holds the resolved value that its matching final getter returns. Being transient, these
	 * fields are not written if the object goes through standard Java serialization, and they come
	 * back null. They are public and not final, so code outside the class can replace them after
	 * construction.
	 */
	public transient NumberValue numberValue1;
	public transient NumberValue numberValue2;
	public transient NumberValue numberValue3;
	public transient NumberValue numberValue4;
	public transient NumberValue numberValue5;
	public transient NumberValue numberValue6;
	public transient NumberValue numberValue7;
	public transient NumberValue numberValue8;
	public transient NumberValue numberValue9;
	public transient NumberValue numberValue10;
	public transient NumberValue numberValue11;
	public transient NumberValue numberValue12;
	/**
	 * Resolved the same way as the number fields: whatever configure leaves in the builder slot,
	 * which starts as the source value when that value is available, and otherwise the base-class
	 * default.
	 */
	public transient BooleanValue boolValue1;
	public transient BooleanValue boolValue2;
	public transient BooleanValue boolValue3;
	public transient BooleanValue boolValue4;
	public transient BooleanValue boolValue5;
	public transient BooleanValue boolValue6;
	public transient BooleanValue boolValue7;
	public transient BooleanValue boolValue8;
	public transient BooleanValue boolValue9;
	public transient BooleanValue boolValue10;
	public transient BooleanValue boolValue11;
	public transient BooleanValue boolValue12;
	public transient BooleanValue boolValue13;
	public transient BooleanValue boolValue14;
	public transient BooleanValue boolValue15;
	public transient BooleanValue boolValue16;
	public transient BooleanValue boolValue17;
	public transient BooleanValue boolValue18;
	public transient BooleanValue boolValue19;
	public transient BooleanValue boolValue20;
	public transient BooleanValue boolValue21;
	public transient BooleanValue boolValue22;
	public transient BooleanValue boolValue23;

	/**
	 * The order of the phases matters. configure sees the builder already filled from the source,
	 * so it can inspect or override those values. The fallback runs last, so a slot that configure
	 * sets to null still gets the base default. configure runs while this constructor runs, before
	 * any subclass field initializer or constructor body, so subclass fields read there still hold
	 * their default values.
	 */
	public AbstractWeatherCache(WeatherDataSource source, Object timeStamp) {
		this.source = source;
		this.timeStamp = timeStamp;
		// The constructor reads the builder's slots only once, below, so changes made to it after
		// configure returns do not affect this object.
		CacheBuilder builder = new CacheBuilder();
		// With a null source all builder slots start empty, so only configure or the base class
		// supplies values.
		if (source != null) {
			// Each pair filters one value. For example, if getNumberValue1() returns an object
			// whose isAvailable() is false, builder.numberValue1 stays null, and unless configure
			// fills it the field later takes super.getNumberValue1().
			NumberValue numberValue1 = source.getNumberValue1();
			if (CacheBuilder.hasValue(numberValue1)) builder.numberValue1 = numberValue1;

			NumberValue numberValue2 = source.getNumberValue2();
			if (CacheBuilder.hasValue(numberValue2)) builder.numberValue2 = numberValue2;

			NumberValue numberValue3 = source.getNumberValue3();
			if (CacheBuilder.hasValue(numberValue3)) builder.numberValue3 = numberValue3;

			NumberValue numberValue4 = source.getNumberValue4();
			if (CacheBuilder.hasValue(numberValue4)) builder.numberValue4 = numberValue4;

			NumberValue numberValue5 = source.getNumberValue5();
			if (CacheBuilder.hasValue(numberValue5)) builder.numberValue5 = numberValue5;

			NumberValue numberValue6 = source.getNumberValue6();
			if (CacheBuilder.hasValue(numberValue6)) builder.numberValue6 = numberValue6;

			NumberValue numberValue7 = source.getNumberValue7();
			if (CacheBuilder.hasValue(numberValue7)) builder.numberValue7 = numberValue7;

			NumberValue numberValue8 = source.getNumberValue8();
			if (CacheBuilder.hasValue(numberValue8)) builder.numberValue8 = numberValue8;

			NumberValue numberValue9 = source.getNumberValue9();
			if (CacheBuilder.hasValue(numberValue9)) builder.numberValue9 = numberValue9;

			NumberValue numberValue10 = source.getNumberValue10();
			if (CacheBuilder.hasValue(numberValue10)) builder.numberValue10 = numberValue10;

			NumberValue numberValue11 = source.getNumberValue11();
			if (CacheBuilder.hasValue(numberValue11)) builder.numberValue11 = numberValue11;

			NumberValue numberValue12 = source.getNumberValue12();
			if (CacheBuilder.hasValue(numberValue12)) builder.numberValue12 = numberValue12;

			// Boolean values pass the same filter through the BooleanValue overload of hasValue.
			BooleanValue boolValue1 = source.getBoolValue1();
			if (CacheBuilder.hasValue(boolValue1)) builder.boolValue1 = boolValue1;

			BooleanValue boolValue2 = source.getBoolValue2();
			if (CacheBuilder.hasValue(boolValue2)) builder.boolValue2 = boolValue2;

			BooleanValue boolValue3 = source.getBoolValue3();
			if (CacheBuilder.hasValue(boolValue3)) builder.boolValue3 = boolValue3;

			BooleanValue boolValue4 = source.getBoolValue4();
			if (CacheBuilder.hasValue(boolValue4)) builder.boolValue4 = boolValue4;

			BooleanValue boolValue5 = source.getBoolValue5();
			if (CacheBuilder.hasValue(boolValue5)) builder.boolValue5 = boolValue5;

			BooleanValue boolValue6 = source.getBoolValue6();
			if (CacheBuilder.hasValue(boolValue6)) builder.boolValue6 = boolValue6;

			BooleanValue boolValue7 = source.getBoolValue7();
			if (CacheBuilder.hasValue(boolValue7)) builder.boolValue7 = boolValue7;

			BooleanValue boolValue8 = source.getBoolValue8();
			if (CacheBuilder.hasValue(boolValue8)) builder.boolValue8 = boolValue8;

			BooleanValue boolValue9 = source.getBoolValue9();
			if (CacheBuilder.hasValue(boolValue9)) builder.boolValue9 = boolValue9;

			BooleanValue boolValue10 = source.getBoolValue10();
			if (CacheBuilder.hasValue(boolValue10)) builder.boolValue10 = boolValue10;

			BooleanValue boolValue11 = source.getBoolValue11();
			if (CacheBuilder.hasValue(boolValue11)) builder.boolValue11 = boolValue11;

			BooleanValue boolValue12 = source.getBoolValue12();
			if (CacheBuilder.hasValue(boolValue12)) builder.boolValue12 = boolValue12;

			BooleanValue boolValue13 = source.getBoolValue13();
			if (CacheBuilder.hasValue(boolValue13)) builder.boolValue13 = boolValue13;

			BooleanValue boolValue14 = source.getBoolValue14();
			if (CacheBuilder.hasValue(boolValue14)) builder.boolValue14 = boolValue14;

			BooleanValue boolValue15 = source.getBoolValue15();
			if (CacheBuilder.hasValue(boolValue15)) builder.boolValue15 = boolValue15;

			BooleanValue boolValue16 = source.getBoolValue16();
			if (CacheBuilder.hasValue(boolValue16)) builder.boolValue16 = boolValue16;

			BooleanValue boolValue17 = source.getBoolValue17();
			if (CacheBuilder.hasValue(boolValue17)) builder.boolValue17 = boolValue17;

			BooleanValue boolValue18 = source.getBoolValue18();
			if (CacheBuilder.hasValue(boolValue18)) builder.boolValue18 = boolValue18;

			BooleanValue boolValue19 = source.getBoolValue19();
			if (CacheBuilder.hasValue(boolValue19)) builder.boolValue19 = boolValue19;

			BooleanValue boolValue20 = source.getBoolValue20();
			if (CacheBuilder.hasValue(boolValue20)) builder.boolValue20 = boolValue20;

			BooleanValue boolValue21 = source.getBoolValue21();
			if (CacheBuilder.hasValue(boolValue21)) builder.boolValue21 = boolValue21;

			BooleanValue boolValue22 = source.getBoolValue22();
			if (CacheBuilder.hasValue(boolValue22)) builder.boolValue22 = boolValue22;

			BooleanValue boolValue23 = source.getBoolValue23();
			if (CacheBuilder.hasValue(boolValue23)) builder.boolValue23 = boolValue23;

		}

		// A value that configure assigns is not passed through hasValue, so it is kept even if it
		// reports itself unavailable.
		this.configure(builder);

		// super.getNumberValue1() and the calls after it reach the BaseWeatherCache versions
		// directly; this class's final getters would return the very fields being assigned, which
		// are still null here. If builder.numberValue1 is non-null it is used and the base getter
		// is never called; if it is null the base value is stored.
		NumberValue v;
		v = builder.numberValue1;
		this.numberValue1 = (v != null ? v : super.getNumberValue1());

		v = builder.numberValue2;
		this.numberValue2 = (v != null ? v : super.getNumberValue2());

		v = builder.numberValue3;
		this.numberValue3 = (v != null ? v : super.getNumberValue3());

		v = builder.numberValue4;
		this.numberValue4 = (v != null ? v : super.getNumberValue4());

		v = builder.numberValue5;
		this.numberValue5 = (v != null ? v : super.getNumberValue5());

		v = builder.numberValue6;
		this.numberValue6 = (v != null ? v : super.getNumberValue6());

		v = builder.numberValue7;
		this.numberValue7 = (v != null ? v : super.getNumberValue7());

		v = builder.numberValue8;
		this.numberValue8 = (v != null ? v : super.getNumberValue8());

		v = builder.numberValue9;
		this.numberValue9 = (v != null ? v : super.getNumberValue9());

		v = builder.numberValue10;
		this.numberValue10 = (v != null ? v : super.getNumberValue10());

		v = builder.numberValue11;
		this.numberValue11 = (v != null ? v : super.getNumberValue11());

		v = builder.numberValue12;
		this.numberValue12 = (v != null ? v : super.getNumberValue12());

		// Boolean slots resolve the same way; a base getter is called only for a slot left null.
		BooleanValue b;
		b = builder.boolValue1;
		this.boolValue1 = (b != null ? b : super.getBoolValue1());

		b = builder.boolValue2;
		this.boolValue2 = (b != null ? b : super.getBoolValue2());

		b = builder.boolValue3;
		this.boolValue3 = (b != null ? b : super.getBoolValue3());

		b = builder.boolValue4;
		this.boolValue4 = (b != null ? b : super.getBoolValue4());

		b = builder.boolValue5;
		this.boolValue5 = (b != null ? b : super.getBoolValue5());

		b = builder.boolValue6;
		this.boolValue6 = (b != null ? b : super.getBoolValue6());

		b = builder.boolValue7;
		this.boolValue7 = (b != null ? b : super.getBoolValue7());

		b = builder.boolValue8;
		this.boolValue8 = (b != null ? b : super.getBoolValue8());

		b = builder.boolValue9;
		this.boolValue9 = (b != null ? b : super.getBoolValue9());

		b = builder.boolValue10;
		this.boolValue10 = (b != null ? b : super.getBoolValue10());

		b = builder.boolValue11;
		this.boolValue11 = (b != null ? b : super.getBoolValue11());

		b = builder.boolValue12;
		this.boolValue12 = (b != null ? b : super.getBoolValue12());

		b = builder.boolValue13;
		this.boolValue13 = (b != null ? b : super.getBoolValue13());

		b = builder.boolValue14;
		this.boolValue14 = (b != null ? b : super.getBoolValue14());

		b = builder.boolValue15;
		this.boolValue15 = (b != null ? b : super.getBoolValue15());

		b = builder.boolValue16;
		this.boolValue16 = (b != null ? b : super.getBoolValue16());

		b = builder.boolValue17;
		this.boolValue17 = (b != null ? b : super.getBoolValue17());

		b = builder.boolValue18;
		this.boolValue18 = (b != null ? b : super.getBoolValue18());

		b = builder.boolValue19;
		this.boolValue19 = (b != null ? b : super.getBoolValue19());

		b = builder.boolValue20;
		this.boolValue20 = (b != null ? b : super.getBoolValue20());

		b = builder.boolValue21;
		this.boolValue21 = (b != null ? b : super.getBoolValue21());

		b = builder.boolValue22;
		this.boolValue22 = (b != null ? b : super.getBoolValue22());

		b = builder.boolValue23;
		this.boolValue23 = (b != null ? b : super.getBoolValue23());

		if (source != null) {
			// The source's values are read again here; the results are not used.
			if (this.boolValue7 == source.getBoolValue7() && this.boolValue5 == source.getBoolValue5()
					&& this.boolValue3 == source.getBoolValue3()) {
				source.getBoolValue1();
			}
			source.getBoolValue2();
			if (this.boolValue19 == source.getBoolValue19() && this.boolValue18 == source.getBoolValue18()) {
				source.getBoolValue13();
			}
		}
	}

	/**
	 * Each getter is final and returns the snapshot field, so a subclass changes a value through
	 * configure or the public field, not by overriding the getter.
	 */
	@Override
	public final NumberValue getNumberValue2() {
		return this.numberValue2;
	}

	@Override
	public final BooleanValue getBoolValue15() {
		return this.boolValue15;
	}

	/**
	 * Receives the builder after the source values are copied in. Filling a slot supplies that
	 * value, and setting a slot to null makes it fall back to the base default.
	 */
	public abstract void configure(CacheBuilder builder);

	@Override
	public final NumberValue getNumberValue7() {
		return this.numberValue7;
	}

	@Override
	public final BooleanValue getBoolValue16() {
		return this.boolValue16;
	}

	@Override
	public final BooleanValue getBoolValue17() {
		return this.boolValue17;
	}

	@Override
	public final NumberValue getNumberValue8() {
		return this.numberValue8;
	}

	@Override
	public final BooleanValue getBoolValue19() {
		return this.boolValue19;
	}

	@Override
	public final BooleanValue getBoolValue21() {
		return this.boolValue21;
	}

	@Override
	public final BooleanValue getBoolValue20() {
		return this.boolValue20;
	}

	@Override
	public final NumberValue getNumberValue10() {
		return this.numberValue10;
	}

	@Override
	public final NumberValue getNumberValue11() {
		return this.numberValue11;
	}

	@Override
	public final BooleanValue getBoolValue22() {
		return this.boolValue22;
	}

	@Override
	public final BooleanValue getBoolValue8() {
		return this.boolValue8;
	}

	@Override
	public final BooleanValue getBoolValue10() {
		return this.boolValue10;
	}

	@Override
	public final BooleanValue getBoolValue13() {
		return this.boolValue13;
	}

	@Override
	public final BooleanValue getBoolValue12() {
		return this.boolValue12;
	}

	@Override
	public final BooleanValue getBoolValue14() {
		return this.boolValue14;
	}

	@Override
	public final NumberValue getNumberValue6() {
		return this.numberValue6;
	}

	@Override
	public final BooleanValue getBoolValue23() {
		return this.boolValue23;
	}

	@Override
	public final NumberValue getNumberValue12() {
		return this.numberValue12;
	}

	/**
	 * Not a snapshot: it delegates to the source on every call. It is also not final, so
	 * subclasses may override it.
	 */
	@Override
	public SourceInfo getSourceInfo() {
		WeatherDataSource source = this.source;
		// Without a source the result is null rather than a default SourceInfo, so callers must
		// handle null.
		if (source != null) {
			return source.getSourceInfo();
		}
		return null;
	}

	@Override
	public final BooleanValue getBoolValue11() {
		return this.boolValue11;
	}

	@Override
	public final NumberValue getNumberValue5() {
		return this.numberValue5;
	}

	@Override
	public final BooleanValue getBoolValue7() {
		return this.boolValue7;
	}

	@Override
	public final BooleanValue getBoolValue9() {
		return this.boolValue9;
	}

	@Override
	public final NumberValue getNumberValue4() {
		return this.numberValue4;
	}

	@Override
	public final NumberValue getNumberValue1() {
		return this.numberValue1;
	}

	@Override
	public final BooleanValue getBoolValue2() {
		return this.boolValue2;
	}

	@Override
	public final BooleanValue getBoolValue1() {
		return this.boolValue1;
	}

	@Override
	public final BooleanValue getBoolValue6() {
		return this.boolValue6;
	}

	@Override
	public final BooleanValue getBoolValue5() {
		return this.boolValue5;
	}

	@Override
	public final NumberValue getNumberValue3() {
		return this.numberValue3;
	}

	@Override
	public final BooleanValue getBoolValue18() {
		return this.boolValue18;
	}

	@Override
	public final NumberValue getNumberValue9() {
		return this.numberValue9;
	}

	@Override
	public final BooleanValue getBoolValue4() {
		return this.boolValue4;
	}

	@Override
	public final BooleanValue getBoolValue3() {
		return this.boolValue3;
	}

	/**
	 * Mutable holder for one candidate per value; a null slot means the constructor will take the
	 * base default.
	 */
	public static final class CacheBuilder {
		public NumberValue numberValue1;
		public NumberValue numberValue2;
		public NumberValue numberValue3;
		public NumberValue numberValue4;
		public NumberValue numberValue5;
		public NumberValue numberValue6;
		public NumberValue numberValue7;
		public NumberValue numberValue8;
		public NumberValue numberValue9;
		public NumberValue numberValue10;
		public NumberValue numberValue11;
		public NumberValue numberValue12;
		public BooleanValue boolValue1;
		public BooleanValue boolValue2;
		public BooleanValue boolValue3;
		public BooleanValue boolValue4;
		public BooleanValue boolValue5;
		public BooleanValue boolValue6;
		public BooleanValue boolValue7;
		public BooleanValue boolValue8;
		public BooleanValue boolValue9;
		public BooleanValue boolValue10;
		public BooleanValue boolValue11;
		public BooleanValue boolValue12;
		public BooleanValue boolValue13;
		public BooleanValue boolValue14;
		public BooleanValue boolValue15;
		public BooleanValue boolValue16;
		public BooleanValue boolValue17;
		public BooleanValue boolValue18;
		public BooleanValue boolValue19;
		public BooleanValue boolValue20;
		public BooleanValue boolValue21;
		public BooleanValue boolValue22;
		public BooleanValue boolValue23;

		/**
		 * A missing value and one that reports itself unavailable are treated alike: either leaves
		 * the builder slot empty.
		 */
		public static boolean hasValue(NumberValue numberValue) {
			return numberValue != null && numberValue.isAvailable();
		}

		public static boolean hasValue(BooleanValue booleanValue) {
			return booleanValue != null && booleanValue.isAvailable();
		}

		/**
		 * Every slot starts null.
		 */
		public CacheBuilder() {
		}
	}
}
