package tv.belsario.utils;

/**
 * Holder for a value that may be absent (null).
 *
 * @param <T> type of the held value
 */
public class Maybe<T>{
    private final T value;

    // No null check: a Maybe may hold no value
    public static<T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static<T> Maybe<T> ofNothing() { return new Maybe<>(); }

    // Instances are created through the static factory methods
    private Maybe(){
        this(null);
    }

    private Maybe(T value){
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public T getValueOrDefault(T def){
        return value != null ? value : def;
    }
}
