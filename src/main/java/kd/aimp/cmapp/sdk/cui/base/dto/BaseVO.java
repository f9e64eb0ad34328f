package kd.aimp.cmapp.sdk.cui.base.dto;

/**
 * The card a card handler builds.
 */
public abstract class BaseVO {
}
