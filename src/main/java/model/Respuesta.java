package model;

/**
 * Respuesta de una pregunta: su indice es el id de la pregunta siguiente; si ninguna pregunta lo
 * tiene, el cuestionario termina con el estado de la respuesta.
 */
public class Respuesta {
    private String respuesta;
    private int indice;
    private String estado;

    /**
     * Use this form for an answer that ends the cuestionario; its estado is what the solicitud is
     * left with.
     */
    public Respuesta(String respuesta, int indice, String estado) {
        this.respuesta = respuesta;
        this.indice = indice;
        this.estado = estado;
    }

    /**
     * Leaves estado null. An answer whose indice is another question's id needs no estado.
     */
    public Respuesta(String respuesta, int indice) {
        this.respuesta = respuesta;
        this.indice = indice;
    }

    public String getRespuesta() { return respuesta; }

    public void setRespuesta(String respuesta) { this.respuesta = respuesta; }

    public int getIndice() { return indice; }

    public String getEstado() { return estado; }

    public void setEstado(String estado) { this.estado = estado; }
}
