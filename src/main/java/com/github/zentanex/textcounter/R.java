package com.github.zentanex.textcounter;

public final class R {
  private R() {}

  public static final class attr {
    public static final int autoStart=0x7f030039;
    public static final int endValue=0x7f0300ea;
    public static final int formatText=0x7f030121;
    public static final int incrementValue=0x7f030146;
    public static final int prefix=0x7f0301da;
    public static final int startValue=0x7f03024c;
    public static final int suffix=0x7f03025d;
    public static final int timeInterval=0x7f0302a3;
    public static final int type=0x7f0302bc;

    private attr() {}
  }
  public static final class id {
    public static final int both=0x7f090080;
    public static final int decimal=0x7f090139;
    public static final int integer=0x7f0901a8;

    private id() {}
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a CounterView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CounterView_android_text android:text}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_autoStart com.github.zentanex.textcounter:autoStart}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_endValue com.github.zentanex.textcounter:endValue}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_formatText com.github.zentanex.textcounter:formatText}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_incrementValue com.github.zentanex.textcounter:incrementValue}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_prefix com.github.zentanex.textcounter:prefix}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_startValue com.github.zentanex.textcounter:startValue}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_suffix com.github.zentanex.textcounter:suffix}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_timeInterval com.github.zentanex.textcounter:timeInterval}</code></td><td></td></tr>
     * <tr><td><code>{@link #CounterView_type com.github.zentanex.textcounter:type}</code></td><td></td></tr>
     * </table>
     * @see #CounterView_android_text
     * @see #CounterView_autoStart
     * @see #CounterView_endValue
     * @see #CounterView_formatText
     * @see #CounterView_incrementValue
     * @see #CounterView_prefix
     * @see #CounterView_startValue
     * @see #CounterView_suffix
     * @see #CounterView_timeInterval
     * @see #CounterView_type
     */
    public static final int[] CounterView = {
      0x0101014f, 0x7f030039, 0x7f0300ea, 0x7f030121,
      0x7f030146, 0x7f0301da, 0x7f03024c, 0x7f03025d,
      0x7f0302a3, 0x7f0302bc
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#text}
     * attribute's value can be found in the {@link #CounterView} array.
     */
    public static final int CounterView_android_text = 0;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#autoStart}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:autoStart
     */
    public static final int CounterView_autoStart = 1;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#endValue}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:endValue
     */
    public static final int CounterView_endValue = 2;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#formatText}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:formatText
     */
    public static final int CounterView_formatText = 3;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#incrementValue}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:incrementValue
     */
    public static final int CounterView_incrementValue = 4;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#prefix}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:prefix
     */
    public static final int CounterView_prefix = 5;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#startValue}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:startValue
     */
    public static final int CounterView_startValue = 6;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#suffix}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:suffix
     */
    public static final int CounterView_suffix = 7;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#timeInterval}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:timeInterval
     */
    public static final int CounterView_timeInterval = 8;
    /**
     * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#type}
     * attribute's value can be found in the {@link #CounterView} array.
     * @attr name com.github.zentanex.textcounter:type
     */
    public static final int CounterView_type = 9;

    private styleable() {}
  };
}
