/*
 * Marker type that bounds the parameter type of UseCase and BaseUseCase; it declares no members.
 */
package com.ixmevex.animatedwidgets.common.usecase;

public interface UseCaseParams {}
