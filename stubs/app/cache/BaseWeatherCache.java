package app.cache;

import app.source.WeatherDataSource;
import app.value.BooleanValue;
import app.value.NumberValue;
import app.value.SourceInfo;

/** Stand-in for the library's base of AbstractWeatherCache: every value defaults to "not set". */
public abstract class BaseWeatherCache implements WeatherDataSource {
    @Override
    public NumberValue getNumberValue1() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue2() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue3() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue4() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue5() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue6() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue7() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue8() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue9() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue10() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue11() {
        return NumberValue.UNSET;
    }

    @Override
    public NumberValue getNumberValue12() {
        return NumberValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue1() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue2() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue3() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue4() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue5() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue6() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue7() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue8() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue9() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue10() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue11() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue12() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue13() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue14() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue15() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue16() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue17() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue18() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue19() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue20() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue21() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue22() {
        return BooleanValue.UNSET;
    }

    @Override
    public BooleanValue getBoolValue23() {
        return BooleanValue.UNSET;
    }

    @Override
    public SourceInfo getSourceInfo() {
        return null;
    }
}
