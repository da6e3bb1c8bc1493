package model;

/**
 * Nivel de simpatia de una persona; el orden es el que muestran los combos con values().
 */
public enum Simpatia {
    /**
     * BLANCO is the level a persona reads back with when SIMPATIA is null.
     */
    BLANCO, NARANJA, VERDE, AMARILLO, ROJO
}
