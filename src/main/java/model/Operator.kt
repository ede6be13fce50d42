package model

/**
 * Whether a basket change adds one of a fare (PLUS) or takes one away (MINUS).
 */
enum class Operator {
    PLUS,
    MINUS
}
