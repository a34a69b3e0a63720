package ca.gc.dfo.wds;

/**
 * Exception levée lorsque les bornes de profondeurs sont invalides.
 * 
 */
public class BoundaryDepthException extends Exception
{
        // Constructeur recevant le message d'erreur
        public BoundaryDepthException(String message)
        {
                super(message);
        }
}
