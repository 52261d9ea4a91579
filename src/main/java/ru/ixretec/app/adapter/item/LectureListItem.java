package ru.ixretec.app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Базовый класс ячейки расписания.
 * Благодаря общему интерфейсу вид, нажатие и доступность
 * определяются в каждой ячейке по отдельности.
 */
public abstract class LectureListItem {

    /**
     * Each subclass returns a fixed number tied to its own layout. A recycled view is cast to that
     * layout's holder, so two layouts must never share a number.
     */
    public abstract int getItemViewType();

    /**
     * false makes the row unselectable. Subclasses returning false leave onClick empty.
     */
    public abstract boolean isEnabled();

    // view - переиспользуемая вью или null
    public abstract View getView(LayoutInflater inflater, View view, ViewGroup parent);

    // Действие, естественно, определяет сама ячейка
    public abstract void onClick(Context context);
}
