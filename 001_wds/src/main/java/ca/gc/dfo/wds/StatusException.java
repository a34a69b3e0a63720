package ca.gc.dfo.wds;

/**
 * Exception levée lorsque un status est invalide.
 * 
 */
public class StatusException extends Exception
{
        // Constructeur recevant le message d'erreur
        public StatusException(String message)
        {
                super(message);
        }
}
