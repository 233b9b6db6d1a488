package app.source;

import app.value.BooleanValue;
import app.value.NumberValue;
import app.value.SourceInfo;

/** Stand-in for the library's value source that AbstractWeatherCache snapshots: 12 number and 23 boolean values. */
public interface WeatherDataSource {
    NumberValue getNumberValue1();

    NumberValue getNumberValue2();

    NumberValue getNumberValue3();

    NumberValue getNumberValue4();

    NumberValue getNumberValue5();

    NumberValue getNumberValue6();

    NumberValue getNumberValue7();

    NumberValue getNumberValue8();

    NumberValue getNumberValue9();

    NumberValue getNumberValue10();

    NumberValue getNumberValue11();

    NumberValue getNumberValue12();

    BooleanValue getBoolValue1();

    BooleanValue getBoolValue2();

    BooleanValue getBoolValue3();

    BooleanValue getBoolValue4();

    BooleanValue getBoolValue5();

    BooleanValue getBoolValue6();

    BooleanValue getBoolValue7();

    BooleanValue getBoolValue8();

    BooleanValue getBoolValue9();

    BooleanValue getBoolValue10();

    BooleanValue getBoolValue11();

    BooleanValue getBoolValue12();

    BooleanValue getBoolValue13();

    BooleanValue getBoolValue14();

    BooleanValue getBoolValue15();

    BooleanValue getBoolValue16();

    BooleanValue getBoolValue17();

    BooleanValue getBoolValue18();

    BooleanValue getBoolValue19();

    BooleanValue getBoolValue20();

    BooleanValue getBoolValue21();

    BooleanValue getBoolValue22();

    BooleanValue getBoolValue23();

    SourceInfo getSourceInfo();
}
