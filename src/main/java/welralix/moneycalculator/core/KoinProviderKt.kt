@file:JvmName("KoinProviderKt")

package welralix.moneycalculator.core

import android.app.Application

import org.koin.core.Koin

/**
 * Throws ClassCastException if the Application does not implement KoinProvider.
 */
val Application.koin: Koin
    get() = (this as KoinProvider).koin
