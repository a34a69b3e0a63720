package ca.gc.dfo.wds;

/**
 * Exception levée lorsque les bornes réelles sont invalides.
 * 
 */
public class RealBoundaryException extends Exception
{
        // Constructeur recevant le message d'erreur
        public RealBoundaryException(String message)
        {
                super(message);
        }
}
