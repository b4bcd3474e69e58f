package app.adapter;

/**
 * The list a {@link ResultViewHolder} row belongs to. The holder only keeps a reference to it;
 * no screen of the app lists results through it.
 */
public final class ResultAdapter {
}
