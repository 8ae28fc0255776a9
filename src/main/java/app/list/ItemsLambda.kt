/*
 * Suspends while the reducer's item source loads, returning the loaded items untyped.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListReducer

suspend fun ItemsLambda(
    reducer: ListReducer<Any>,
) : Any? = reducer.itemsSource.loadItems()
