// Stand-in for Decompose's extensions-compose-jetpack (served by no registry): shows the router's active child.
package com.arkivanov.decompose.extensions.compose.jetpack

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.router.RouterState

@Composable
fun <T : Any> Children(
    routerState: RouterState<*, T>,
    modifier: Modifier = Modifier,
    content: @Composable (child: Child.Created<*, T>) -> Unit,
) {
    Box(modifier = modifier) {
        // Unlike Decompose, this keeps no saved UI state for back-stack children.
        key(routerState.activeChild.configuration) {
            content(routerState.activeChild)
        }
    }
}
