package kd.aimp.cmapp.sdk.cui.base.dto;

/**
 * The data a card handler is given.
 */
public abstract class BaseDTO {
}
